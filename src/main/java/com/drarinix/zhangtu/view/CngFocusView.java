/*
 * Shows a list of items as auto-scrolling image pages with one dot per item. setData builds a new
 * adapter, sets it on the pager, rebuilds the dots and starts auto play for a non-empty list. With
 * more than one item the adapter adds a copy of the last item before the first and a copy of the
 * first after the last, and updateDots maps the current pager position back to a dot index. Each
 * page loads an image from a URL taken from the item when it is a Recommend.Focus or a
 * RankListInfo.Rank.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RankListInfo;
import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CngFocusView<T> extends RateRelativeLayout {
    AutoScrollViewPager viewPager;
    CngFocusView<T>.FocusPagerAdapter adapter;
    ItemClickListener<T> itemClickListener;

    public static interface ItemClickListener<T> {
        public void onItemClick(T item);
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    private Context context;
    private LinearLayout dotLayout;
    /**
     * Pager position of the shown page, read by updateDots; the initial -10 matches no dot, so
     * every dot stays enabled until this is set.
     */
    int currentPage = -10;


    public CngFocusView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initPlaceholder();
        initPageListener();
    }

    public CngFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initPlaceholder();
        initPageListener();
    }

    private void initPageListener() {
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * With 0 or 1 item the old dots are cleared and none is added.
     */
    private void addDots(int count) {
        dotLayout.removeAllViews();
        if (count > 1) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 10, 0);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(context);
                dot.setLayoutParams(lp);
                dot.setBackgroundResource(R.drawable.selector_dot_focus);
                dotLayout.addView(dot);
            }
            // Reached only after the dots exist; it reads the adapter, so the adapter must be set
            // first, as setData does.
            updateDots();
        }
    }

    void updateDots() {
        int count = dotLayout.getChildCount();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView dot = (ImageView) dotLayout.getChildAt(i);
                // When looping, positions 0 and count-1 are end copies. Example with 3 items:
                // pager count 5, position 0 disables dot 2, position 4 disables dot 0, and
                // positions 1 to 3 disable dots 0 to 2.
                if (adapter.isLooping()) {
                    if (currentPage == 0) {
                        if (i == count - 1)
                            dot.setEnabled(false);
                        else
                            dot.setEnabled(true);
                    } else if (currentPage == adapter.getCount() - 1) {
                        if (i == 0)
                            dot.setEnabled(false);
                        else
                            dot.setEnabled(true);
                    } else {
                        if (i == currentPage - 1)
                            dot.setEnabled(false);
                        else
                            dot.setEnabled(true);
                    }
                } else {
                    // Without looping the pager position is the dot index itself.
                    if (i == currentPage)
                        dot.setEnabled(false);
                    else
                        dot.setEnabled(true);
                }
            }
        }

    }

    private void initPlaceholder() {
    }

    private void initViews() {
        initLayout();
        View view = LayoutInflater.from(context).inflate(R.layout.view_focus, this);
        dotLayout = (LinearLayout) view.findViewById(R.id.ad_layout_dot);
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.autoscrollviewpager_ad);
        // Clears any pending scroll message and the scrolling flags, so the pager stays still
        // until setData or startAutoPlay.
        viewPager.stopAutoScroll();
    }

    private void initLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRate(0.8f);
    }

    public void setData(List<T> items) {
        // Each call replaces the adapter, and the pager builds its pages from the new one.
        adapter = new FocusPagerAdapter(items);
        viewPager.setAdapter(adapter);
        // With an empty list no dot is added and auto play is not started, so the pager stays
        // empty.
        addDots(items.size());
        if (items.size() > 0) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        adapter.setLooping(true);
        // With more than one item, position 1 is the first real item rather than the copy of the
        // last; with a single item the pager clamps 1 to position 0.
        viewPager.setCurrentItem(1);
        viewPager.startAutoScroll();
    }

    public class FocusPagerAdapter extends android.support.v4.view.PagerAdapter {
        /**
         * The constructor copies the caller's list into this one, so later changes to that list do
         * not reach the pager until setData is called again.
         */
        private List<T> items = new ArrayList<>();
        private boolean looping = false;
        // Read by FocusItemClickListener to reach the view's item listener.
        final CngFocusView<T> focusView = CngFocusView.this;


        public FocusPagerAdapter(List<T> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        public boolean isLooping() {
            return looping;
        }

        public void setLooping(boolean looping) {
            this.looping = looping;
        }


        @Override
        public int getCount() {
            int size;
            // with more than one item, a copy of the last and the first item is added at both ends
            if (items.size() > 1) {
                // getCount() resets looping from the item count every time it is called, so a value from
                // setLooping holds only until the next call to getCount().
                looping = true;
                // Example: 3 items give 5 positions, with 0 and 4 holding the copies of items 2
                // and 0.
                size = items.size() + 2;
            } else {
                looping = false;
                size = items.size();
            }

            return size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            Object item = null;
            String url = "";
            // Position 0 and the last position show the end copies. With one item, getCount() is 1, so
            // position 0 takes that single item.
            if (position == 0) {
                item = items.get(items.size() - 1);
            } else if (position == getCount() - 1) {
                item = items.get(0);
            } else {
                // Inner positions shift down by one to skip the leading copy, e.g. position 2
                // shows item 1.
                item = items.get(position - 1);
            }
            // Null items and items of other types leave the URL empty, but the suffix is still
            // appended and the click listener still receives the item.
            if (item != null) {
                if (item instanceof Recommend.Focus) {
                    url = ((Recommend.Focus) item).focus_img1;

                } else if (item instanceof RankListInfo.Rank) {
                    url = ((RankListInfo.Rank) item).img_design;
                }

            }
            imageView.setHierarchy(ImageLoader.createProgressHierarchy());
            imageView.setImageURI(Uri.parse(url + "@1e_" + AppContext.scal_width + "w_" + AppContext.scal_width
                    + "h_1c_0i_1o_1x.webp"));
            imageView.setOnClickListener(new FocusItemClickListener(this, item));
            container.addView(imageView);
            return imageView;
        }

        /**
         * Returns PagerAdapter.POSITION_NONE (-2) for every page, so on a data change the pager
         * drops each page and instantiates it again.
         */
        @Override
        public int getItemPosition(Object object) {
            // always recreate the pages when the data changes
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because instantiateItem returns the SimpleDraweeView it added.
            SimpleDraweeView iv = (SimpleDraweeView) object;
            container.removeView(iv);
        }


    }

}
