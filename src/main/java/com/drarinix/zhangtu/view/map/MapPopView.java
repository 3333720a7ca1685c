/*
 * A pop-up pager over the map that shows a list of items, one MapPopItemFragment per page, with
 * left and right arrows. setData replaces the list; showPoi or showPage moves to an item and
 * slides the view in if it was hidden. hide, which a tap on the view also triggers, hides the view
 * and calls the listener's onHide. The adapter takes its fragment manager from the context, so the
 * view must be created from a FragmentActivity.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BasePoi;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图marker弹出
 */
public class MapPopView extends RelativeLayout implements View.OnClickListener {

    /**
     * Holds the item list; each page number is that item's index in it.
     */
    PoiPagerAdapter adapter;

    private ViewPager viewPager;
    ImageView leftArrow;
    ImageView rightArrow;

    /**
     * Optional; hide calls its onHide only when it is set.
     */
    OnItemCheckedListener listener;

    public MapPopView(Context context) {
        super(context);
        initView(context);
        // The adapter step needs the pager found by initView, and the listeners need the adapter,
        // so the order here matters.
        initAdapter(context);
        initListeners();
    }

    public MapPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAdapter(context);
        initListeners();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_map_pop, this, true);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        leftArrow = (ImageView) findViewById(R.id.imageView_arrowLeft);
        rightArrow = (ImageView) findViewById(R.id.imageView_arrowRight);
    }

    private void initAdapter(Context context) {
        // The cast throws ClassCastException unless the context is a FragmentActivity.
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        adapter = new PoiPagerAdapter(fm);
        viewPager.setAdapter(adapter);
    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new PopPageChangeListener(this));
        setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageView_arrowLeft:
                // Stops at the first page: from page 0 the target -1 is ignored.
                int left = viewPager.getCurrentItem() - 1;
                if (left >= 0) {
                    viewPager.setCurrentItem(left);
                }
                break;
            case R.id.imageView_arrowRight:
                int right = viewPager.getCurrentItem() + 1;
                // getCount() returns the number of items, so this keeps the page within range.
                if (right < adapter.getCount()) {
                    viewPager.setCurrentItem(right);
                }
                break;
            // Any other click, which means a tap on this view itself, hides the pop.
            default:
                hide();
                break;
        }
    }

    public void setData(List<? extends BasePoi> pois) {
        // Always clears first, so the pager holds exactly the given list.
        adapter.setItems(pois, true);
    }

    public void showPoi(BasePoi poi) {
        // indexOfPoi returns -1 for an item that is not in a non-empty list and 0 for an empty
        // list; showPage turns -1 into 0.
        int pos = adapter.indexOfPoi(poi);
        showPage(pos);
    }

    public void showPage(int pos) {

        // A negative position falls back to the first page.
        if (pos < 0) {
            pos = 0;
        }

        viewPager.setCurrentItem(pos);
        // The page listener sets the arrows only on a change of page, so the same page shown again
        // (its item replaced by a reload) sets them here both ways.
        leftArrow.setEnabled(pos != 0);
        // With a single item, position 0 is also the last, so both arrows are disabled.
        rightArrow.setEnabled(pos != adapter.getCount() - 1);

        // The slide-in runs only when the view was hidden; paging while visible only moves the
        // pager.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            ObjectAnimator ac = ObjectAnimator.ofFloat(this, "translationY", new float[]{getHeight(), 0});
            ac.setInterpolator(new DecelerateInterpolator());
            ac.setDuration(300).start();
        }
    }

    /**
     * Only hides the view; the items and the current page stay in the adapter.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);

        if (listener != null) {
            listener.onHide();
        }
    }

    class PoiPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<BasePoi> items = new ArrayList<>();

        public PoiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * With clear set to false, the new items are added after the existing ones.
         */
        public void setItems(List<? extends BasePoi> pois, boolean clear) {
            if (clear) {
                items.clear();
            }
            items.addAll(pois);
            // Makes the pager ask for the count and page positions again.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment on each call, carrying its item in its arguments.
            MapPopItemFragment fragment = MapPopItemFragment.newInstance(items.get(position));
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public android.os.Parcelable saveState() {
            // The items are not kept over a turn, so neither are the pages built for them.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // setItems replaces the list, so every page is built again for its new item.
            return POSITION_NONE;
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        public BasePoi getItemAt(int position) {
            return items.get(position);
        }

        /**
         * indexOf matches by equals and returns the first matching index.
         */
        public int indexOfPoi(BasePoi poi) {
            if (items.size() > 0) {
                return items.indexOf(poi);
            } else {
                return 0;
            }
        }
    }

    /**
     * onHide is called by MapPopView.hide.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(BasePoi poi, int position);

        void onHide();
    }
}
