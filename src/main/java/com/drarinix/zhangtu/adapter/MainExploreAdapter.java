/*
 * Feeds a RecyclerView with scenic spots: each row shows a cover image, a horizontal strip of
 * photo thumbnails, name and address, either tags or a rank, a match-degree percentage and the
 * straight-line distance from the device's location. onCreateItemViewHolder builds row views by
 * view type, and onBindItemViewHolder passes the scenic at a position to ItemViewHolder.bind,
 * which fills every sub-view and attaches click helpers that carry the scenic. Sizes are fixed
 * from the screen width when the class loads, and the device location is cached in the adapter and
 * fetched again only while it is null. setListener must come before rows are bound, since the
 * listener is checked at bind time.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.Pic;
import com.drarinix.lib.server.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.Tag;
import com.drarinix.zhangtu.view.pageview.PageLoadingView;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.location.LocationProvider;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.ImageUtils2;
import com.drarinix.zhangtu.utils.LocationUtils;
import com.drarinix.zhangtu.utils.MatchDegreeUtils;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.MatchDegreeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MainExploreAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Scenic> {
    /**
     * Screen width and 2dp and 8dp in pixels are read once at class load, so a later change in
     * screen width is not picked up.
     */
    private static final int imageWidth;
    private static final int itemSpacing;
    private static final int tagMargin;
    static {
        imageWidth = DisplayInfo.screenWidth;
        itemSpacing = (int) DensityUtils.dpToPx(AppContext.getIns(), 2f);
        tagMargin = (int) DensityUtils.dpToPx(AppContext.getIns(), 8f);
    }
    OnScenicClickListener listener;
    /**
     * Read once at construction and may be null; bindDistance retries while it is null and keeps
     * the first non-null fix for all later rows.
     */
    private BDLocation location = LocationProvider.getInstance().getLocation();
    private boolean showFooter = false;
    /**
     * Fits 3.3 thumbnails across the screen after two spacings, rounded to nearest: with a 1080 px
     * screen and 6 px spacing, (1080 - 12) / 3.3 = 323.6, plus 0.5 gives 324.
     */
    private final int picWidth = (int) ((imageWidth - itemSpacing * 2) / 3.3f + 0.5);

    /**
     * Thumbnails keep a 0.76 height-to-width ratio, so a width of 324 px gives a height of 246 px
     * after truncation.
     */
    private final int picHeight = (int) (picWidth * 0.76);

    private final int footerHeight;

    public MainExploreAdapter(Context context) {
        super(context);
        // Height of the blank spacer row that onCreateItemViewHolder builds for view type 1.
        footerHeight = (int) DensityUtils.dpToPx(context, 24f);
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a blank full-width spacer of footerHeight, type 0 inflates a scenic row, and
        // any other type throws.
        switch (viewType) {
            case 1:
                View view = new View(parent.getContext());

                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        footerHeight));

                return new ExploreSpaceViewHolder(this, view);


            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_explore, parent, false);
                return new ItemViewHolder(view);
            default:
                throw new IllegalArgumentException("unkown view type: " + viewType);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 0 rows are bound; the spacer row carries no data, so other types fall through
        // untouched.
        switch (getItemViewType(position)) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind(getItem(position), position);
                break;
        }
    }


    @Override
    protected View createFooterView(ViewGroup parent) {
        PageLoadingView loadingView = new PageLoadingView(parent.getContext());
        loadingView.setEndText(R.string.explore_page_footer_end_text);
        return loadingView;
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer shown, position 0 is reported as the spacer type; every other position,
        // and position 0 with no footer, is left to the base adapter.
        if (getFooterCount() > 0 && position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected int getFooterCount() {
        // setShowFooter only stores the flag and notifies nothing, so the list must be refreshed
        // for a change to show.
        return showFooter ? 1 : 0;
    }

    public void setListener(OnScenicClickListener listener) {
        this.listener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        final MainExploreAdapter adapter = MainExploreAdapter.this;

        @BindView(R.id.draweeview_item_main_explore_top)
        SimpleDraweeView mDraweeviewTop;
        @BindView(R.id.imageview_item_main_explore_more)
        ImageView mImageviewMore;
        @BindView(R.id.layout_item_main_explore_tag)
        LinearLayout mTagLayout;
        @BindView(R.id.scroll_item_main_explore_tag)
        HorizontalScrollView mTagScrollView;
        @BindView(R.id.txt_scenic_name)
        TextView mTxtScenicName;
        @BindView(R.id.txt_scenic_province)
        TextView mTxtProvince;
        @BindView(R.id.txt_rank)
        TextView mTxtRank;
        @BindView(R.id.txt_distance)
        TextView mTxtDistance;
        @BindView(R.id.horscroolview_pic_container)
        HorizontalScrollView mHorScrollView;
        @BindView(R.id.layout_pics)
        LinearLayout mLayoutPicContainer;
        @BindView(R.id.degreeview)
        MatchDegreeView mMatchDegreeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cover view gets its drawee hierarchy once per holder rather than on every bind.
            mDraweeviewTop.setHierarchy(ImageUtils2.createHierarchy());
        }

        public void bind(Scenic s, int position) {
            // The first of scenicImgs is the cover, requested at full screen width; with no images
            // the cover is cleared so a recycled row does not keep the previous scenic's picture.
            if (s.scenicImgs != null && s.scenicImgs.size() > 0) {
                Uri uri = ImageUtils2.buildUri(s.scenicImgs.get(0).picUrl, imageWidth);
                ImageUtils2.loadImage(mDraweeviewTop, uri);
            } else {
                mDraweeviewTop.setImageURI((Uri) null);
            }

            // The photo strip is shown only when there are pics, and hidden otherwise.
            if(s.pics != null && !s.pics.isEmpty()) {
                mHorScrollView.setVisibility(View.VISIBLE);
                bindPics(s, s.pics);
            }else {
                mHorScrollView.setVisibility(View.GONE);
            }

            mTxtScenicName.setText(s.scenicName);
            mTxtProvince.setText(s.scenicAddr);

            // Tags and rank share one slot: a non-empty tag list hides the rank, otherwise the tag
            // strip is hidden.
            if (s.tags != null && !s.tags.isEmpty()) {
                mTagScrollView.setVisibility(View.VISIBLE);
                mTxtRank.setVisibility(View.GONE);
                //绑定标签
                bindTags(s, s.tags);
            } else {
                mTagScrollView.setVisibility(View.GONE);
                mTxtRank.setVisibility(View.VISIBLE);
                //没有标签时显示等级
                mTxtRank.setText(StringUtils.formatRank(s.scenicRank));
            }

            mMatchDegreeView.setPercent(MatchDegreeUtils.toPercent(s.matchDegree));

            bindDistance(s);
            //点击事件
            setClickListeners(s, position);
        }

        private void setClickListeners(final Scenic s, int position) {
            // Nothing is attached while listener is null, so rows bound before setListener get no
            // click helpers until they are bound again.
            if(listener != null) {
                mDraweeviewTop.setOnClickListener(new ExploreTopImageClickListener(this, s));
                mImageviewMore.setOnClickListener(new ExploreMoreClickListener(this, s, position));
            }
        }

        private void bindTags(final Scenic scenic, List<Tag> tags) {
            // Old tag views are removed first because holders are recycled; without this, tags
            // would pile up across binds.
            mTagLayout.removeAllViews();
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                CheckedTextView textView = (CheckedTextView) LayoutInflater.from(context)
                        .inflate(R.layout.tag_gray, mTagLayout, false);

                final Tag tag = tags.get(i);
                textView.setText(tag.tagName);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Every tag gets an 8dp right margin and the first one also a 16dp left margin, so
                // the strip starts indented.
                layoutParams.rightMargin = tagMargin;
                if(i == 0) {
                    layoutParams.leftMargin = tagMargin * 2;
                }
                textView.setOnClickListener(new ExploreTagClickListener(this, scenic,tag));
                //添加子所View
                mTagLayout.addView(textView, layoutParams);
            }
            //将滑动位置移到开头
            mTagScrollView.scrollTo(0, 0);
        }

        private void bindPics(final Scenic s, List<Pic> pics) {
            // Cleared for the same reason as the tag layout, since a recycled holder still holds
            // the previous scenic's thumbnails.
            mLayoutPicContainer.removeAllViews();
            int size = pics.size();
            for(int i = 0; i < size; i++) {
                // A new drawee view with its own hierarchy is built for every pic on every bind.
                SimpleDraweeView image = new SimpleDraweeView(context);
                image.setHierarchy(ImageUtils2.createHierarchy());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        picWidth, picHeight);

                View view;
                // The last pic is wrapped in a FrameLayout under a half-transparent text overlay
                // and gets no right margin, while every earlier pic gets itemSpacing; with a
                // single pic, that pic is the last one and gets the overlay.
                if(i == size -1) {
                    //如果是最后一张图片加载“更多”的蒙版
                    FrameLayout frameLayout = new FrameLayout(context);
                    frameLayout.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    TextView mask = new TextView(context);
                    mask.setBackgroundResource(R.color.color_half_transparent1);
                    mask.setText("更多");
                    mask.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_white));
                    mask.setGravity(Gravity.CENTER);
                    frameLayout.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    // The image inside the frame gets the last-pic helper, while the frame holding
                    // it gets the general pic helper a few lines down.
                    image.setOnClickListener(new ExploreLastPicClickListener(this, s));
                    view = frameLayout;
                }else {
                    view = image;
                    layoutParams.rightMargin = itemSpacing;
                }

                //加载图片
                ImageUtils2.loadImage(image, ImageUtils2.buildSizedUri(pics.get(i).picUrl, picWidth, picHeight));
                //点击侦听事件
                view.setOnClickListener(new ExplorePicClickListener(this, s));

                // layoutParams sizes each thumbnail, or the frame around the last one, to picWidth
                // by picHeight.
                mLayoutPicContainer.addView(view, layoutParams);
            }

            // 强制设定到第一张照片的位置
            mHorScrollView.scrollTo(0, 0);
        }

        private void bindDistance(Scenic s) {
            // Rows whose scenic coordinate is not valid hide the distance entirely.
            if(!LocationUtils.isValidLatLng(s.scenicLat, s.scenicLng)) {
                mTxtDistance.setVisibility(View.GONE);
            }else {
                if (location == null) {
                    //当前点位置为空时，试图重新获取当前点
                    location = LocationProvider.getInstance().getLocation();
                }

                if(location == null) {
                    //当前点位置仍为空，不显示距离
                    mTxtDistance.setVisibility(View.GONE);
                }else {
                    // calculateLineDistance gives metres as a float, and the cast to long
                    // truncates, so 1234.9 m reaches the formatter as 1234.
                    float distance = AMapUtils.calculateLineDistance(new LatLng(s.scenicLat, s.scenicLng),
                            new LatLng(location.getLatitude(), location.getLongitude()));
                    mTxtDistance.setVisibility(View.VISIBLE);
                    mTxtDistance.setText(DistanceFormatter.formatDistance((long) distance));
                }
            }
        }
    }

    /**
     * Callbacks that receive the scenic of a clicked row; only onMoreClick also takes a position.
     */
    public interface OnScenicClickListener {
        void onScenicClick(Scenic scenic);

        void onMoreClick(Scenic scenic, int pos);

        void onTagClick(Scenic scenic, Tag tag);

        void onPicClick(Scenic scenic);
    }
}
