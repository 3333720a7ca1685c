/*
 * Lists Scenic items as rows that show a top image, name, address, match percent, rank, distance
 * from the current location, and a horizontal thumbnail strip whose last cell carries a "更多"
 * overlay. onCreateItemViewHolder inflates each row as an ItemViewHolder, and onBindItemViewHolder
 * hands the item and its position to that holder's bind. bind fills every view and wires taps to
 * the adapter-wide itemListener. All rows share the screen-derived cell sizes and currentLocation,
 * which bindDistance fills in lazily. New pages arrive through addScenics, and the footer is a
 * PageLoadingView.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ExploreTagListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Scenic> {

    /**
     * These are computed once when the class loads, from the display width and from 3dp and 8dp
     * converted through the app context, so every adapter uses the values from that moment.
     */
    private static final int screenWidth =  DisplayInfo.screenWidth;
    private static final int itemSpacing = (int) DensityUtils.dipToPx(AppContext.getIns(), 3f);
    private static final int edgePadding = (int) DensityUtils.dipToPx(AppContext.getIns(), 8f);

    /**
     * Shared by every row. When it is null, bindClickListeners attaches nothing and the more cell
     * ignores taps.
     */
    OnItemClickListener itemListener;

    /**
     * Taken when the adapter is built and may be null at that point; bindDistance retries and
     * keeps the first non-null result.
     */
    private BDLocation currentLocation = LocationProvider.getInstance().getLocation();
    //图片条目宽度
    private final int itemWidth = (int) ((screenWidth - itemSpacing * 2) / 3f + 0.5);
    //图片条目高度
    private final int itemHeight = (int) (itemWidth * 0.76);

    public ExploreTagListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_explore_tag_list, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateItemViewHolder only creates ItemViewHolder.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.bind(getItem(position), position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.draweeview_item_main_explore_top)
        SimpleDraweeView mDraweeviewTop;

        @BindView(R.id.txt_scenic_name)
        TextView mTxtScenicName;

        @BindView(R.id.txt_scenic_province)
        TextView mTxtProvince;

        @BindView(R.id.txt_distance)
        TextView mTxtDistance;

        @BindView(R.id.horscroolview_pic_container)
        HorizontalScrollView mHorScrollView;

        @BindView(R.id.layout_pics)
        LinearLayout mLayoutPicContainer;

        @BindView(R.id.degreeview)
        MatchDegreeView mMatchDegreeView;

        @BindView(R.id.txt_rank)
        TextView mTxtRank;

        @BindView(R.id.imageview_item_main_explore_more)
        ImageView mImageviewMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The hierarchy is set once per holder and reused on every bind.
            mDraweeviewTop.setHierarchy(ImageUtils2.createHierarchy());
        }

        public void bind(Scenic scenic, int position) {
            // Uses the first entry of scenicImgs at screen width. With no entries, the view is
            // cleared.
            if (scenic.scenicImgs != null && scenic.scenicImgs.size() > 0) {
                Uri topUri = ImageUtils2.buildUri(scenic.scenicImgs.get(0).picUrl, screenWidth);
                ImageUtils2.setImage(mDraweeviewTop, topUri);
            } else {
                mDraweeviewTop.setImageURI((Uri) null);
            }

            // A null or empty pics list hides the whole strip. Otherwise the strip is shown again
            // and rebuilt, since a recycled row may have been hidden.
            if (scenic.pics == null || scenic.pics.isEmpty()) {
                mHorScrollView.setVisibility(View.GONE);
            } else {
                mHorScrollView.setVisibility(View.VISIBLE);
                bindPics(scenic, scenic.pics);
            }

            mTxtScenicName.setText(scenic.scenicName);
            mTxtProvince.setText(scenic.scenicAddr);
            mMatchDegreeView.setPercent(MatchDegreeUtils.getPercent(scenic.matchDegree));
            bindDistance(scenic);
            mTxtRank.setText(StringUtils.formatRank(scenic.scenicRank));

            // position is captured here and passed back through onPicClick.
            bindClickListeners(scenic, position);
        }

        private void bindClickListeners(final Scenic scenic, final int position) {
            if (itemListener != null) {
                mDraweeviewTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onImageClick(scenic);
                    }
                });
                mImageviewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onPicClick(scenic, position);
                    }
                });
            }
        }


        /**
         * 条目底部的图片显示
         */
        private void bindPics(final Scenic scenic, List<Pic> picList) {
            // Clears the previous row's thumbnails, because holders are recycled and cells are
            // added anew rather than reused.
            mLayoutPicContainer.removeAllViews();
            int n = picList.size();
            for (int i = 0; i < n; i++) {
                SimpleDraweeView picView = new SimpleDraweeView(context);
                picView.setHierarchy(ImageUtils2.createHierarchy());

                final View almostView;
                // With a 1080px screen and 3dp at density 3, itemSpacing is 9. itemWidth is then
                // (int)((1080 - 18) / 3 + 0.5) = 354 and itemHeight is (int)(354 * 0.76) = 269, so
                // three cells and two gaps fill the width.
                final LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

                // Only the last cell gets the overlay. With four pics, cells 0 to 2 are plain with
                // a right margin and cell 3 is wrapped in a FrameLayout; with a single pic, that
                // pic becomes the overlay cell itself.
                if (i == (n - 1)) {
                    FrameLayout fl = new FrameLayout(context);
                    fl.addView(picView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    TextView vTxt = new TextView(context);
                    vTxt.setBackgroundResource(R.color.color_half_transparent1);
                    vTxt.setText("更多");
                    vTxt.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.color_white));
                    vTxt.setGravity(Gravity.CENTER);
                    fl.addView(vTxt, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // itemListener is checked at tap time, so a listener set after binding still
                    // receives onMoreClick.
                    picView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemListener!= null)
                                itemListener.onMoreClick(scenic);
                        }
                    });

                    almostView = fl;
                } else {
                    // Only cells before the last get a right margin, so the strip ends without a
                    // trailing gap.
                    picParams.rightMargin = itemSpacing;

                    almostView = picView;
                }

                Pic picItem = picList.get(i);
                // The URI is built for the cell's own width and height.
                Uri uri = ImageUtils2.buildUri(picItem.picUrl, itemWidth, itemHeight);
                picView.setImageURI(uri);

                mLayoutPicContainer.addView(almostView, picParams);
            }
            // Scrolls back to the start, since a recycled scroll view keeps its old offset.
            mHorScrollView.scrollTo(0, 0);
        }


        private void bindDistance(Scenic scenic) {
            // Scenics with invalid coordinates show no distance, and no location lookup is done
            // for them.
            if (!LocationUtils.isValidLocation(scenic.scenicLat, scenic.scenicLng)) {
                mTxtDistance.setVisibility(View.GONE);
            } else {
                if (currentLocation == null) currentLocation = LocationProvider.getInstance().getLocation();

                if (currentLocation == null) {
                    mTxtDistance.setVisibility(View.GONE);
                } else {
                    // calculateLineDistance returns meters as a float, and the long cast
                    // truncates, so 1234.9 becomes 1234 before formatting.
                    float distance = AMapUtils.calculateLineDistance(new LatLng(scenic.scenicLat, scenic.scenicLng), new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                    mTxtDistance.setVisibility(View.VISIBLE);
                    mTxtDistance.setText(DistanceFormatter.formatDistance((long) distance));
                }
            }
        }
    }

    /**
     * onImageClick comes from the top image, onPicClick comes from the more icon with the row
     * position, and onMoreClick comes from the last thumbnail cell.
     */
    public interface OnItemClickListener {
        void onImageClick(Scenic scenic);
        void onPicClick(Scenic scenic, int position);
        void onMoreClick(Scenic scenic);
    }

    @Override
    protected View createFooterView(ViewGroup parent) {
        return new PageLoadingView(parent.getContext());
    }

    /**
     * Appends through the base addItems; no filtering or copying happens here.
     */
    public void addScenics(List<Scenic> scenics) {
        addItems(scenics);
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
