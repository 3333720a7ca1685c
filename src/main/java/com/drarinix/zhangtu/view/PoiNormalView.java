/*
 * Renders one list item for a BasePoi and picks the layout from its runtime type. A Scenic always
 * gets the full card. A Poi gets the full card only when its poi_tag_id is among the ids in
 * R.array.poi_detail_tags; otherwise it gets a compact row of name, address, tag icon and
 * distance. initViews inflates the layout, caches the child views and installs default click
 * listeners, so the public setters called afterwards replace them. bindPoi first calls
 * setDetailsShow to set the broad visibility and then overrides single views (distance, tags,
 * rating, comment count), so that order must be kept.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BasePoi;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.utils.DistanceFormatter;
import com.drarinix.zhangtu.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public class PoiNormalView extends RelativeLayout {

    public PoiNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public PoiNormalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiNormalView(Context context) {
        this(context, null);
    }

    /**
     * Starts true, and only the Poi branch of bindPoi reassigns it; binding a Scenic calls
     * setDetailsShow(true) but leaves this field at whatever the last Poi set.
     */
    public boolean detailsShown = true;
    /**
     * The last non-null poi passed to bindPoi; a null poi leaves it unchanged.
     */
    BasePoi currentPoi;

    public TextView locationText;
    public TextView nameText;
    //好评率信息
    public TextView goodRateText;
    public TextView goodRateFirstText;
    public TextView goodRateSecondText;

    private SimpleDraweeView itemImage;
    private View imageContainer;
    private View rateContainer;
    private SimpleDraweeView tagImage;
    private TextView poiDistanceText;
    private TextView scenicDistanceText;
    private TextView commentButton;
    private TextView commentDescText;
    private View commentContainer;
    private FlowLayoutWithMore tagFlowLayout;

    /**
     * Read from R.array.poi_detail_tags in initViews; containsTag checks a Poi's tag id against
     * these to choose between the full and compact layouts.
     */
    private int[] tagIds;


    /**
     * Runs from every constructor. attachToRoot is true, so the inflated root becomes a child of
     * this view before the lookups below. The progress hierarchy is set once here, before any
     * image loads. bindListeners must come last because it uses itemImage, commentButton and
     * tagFlowLayout assigned above.
     */
    private void initViews() {
        setBackgroundResource(R.color.color_white);
        LayoutInflater.from(getContext()).inflate(R.layout.item_poi_normal, this, true);
        locationText = findViewById(R.id.txt_location);
        nameText = findViewById(R.id.txt_name);
        goodRateText = findViewById(R.id.txt_poi_comment_rate);
        goodRateFirstText = findViewById(R.id.txt_poi_comment_rate_1);
        goodRateSecondText = findViewById(R.id.txt_poi_comment_rate_2);
        itemImage = findViewById(R.id.draweeview_poi);
        itemImage.setHierarchy(ImageLoader.createProgressHierarchy());
        tagImage = findViewById(R.id.draweeview_poi_tag);
        scenicDistanceText = findViewById(R.id.txt_dis);
        poiDistanceText = findViewById(R.id.txt_dis1);
        commentButton = findViewById(R.id.txt_comment);
        commentDescText = findViewById(R.id.txt_poi_comment_des);
        commentContainer = findViewById(R.id.comment_container);
        tagFlowLayout = findViewById(R.id.flow_poi_more);
        imageContainer = findViewById(R.id.draweeview_container);
        rateContainer = findViewById(R.id.rate_container);
        tagIds = getResources().getIntArray(R.array.poi_detail_tags);
        bindListeners();
    }

    /**
     * A null poi changes nothing. A commentResId of 0 keeps the current button background, and
     * tagString is always set as the button text, even when setDetailsShow(false) hid the button.
     * location is the point the distance is measured from; item coordinates that are zero or
     * negative count as missing, and the distance then stays hidden.
     */
    public void bindPoi(BasePoi poi, int commentResId, String tagString, LatLng location) {
        if (poi != null) {
            currentPoi = poi;
            if (poi instanceof Scenic) {
                setDetailsShow(true);
                Scenic scenicPoi = (Scenic) poi;
                //3,设置图片
                if (TextUtils.isEmpty(scenicPoi.scenic_img)) {
                    scenicPoi.scenic_img = "";
                }
                String url = scenicPoi.scenic_img +
                        "@" + AppContext.scal_width +
                        "w_1x.webp";
                ImageLoader.loadImageNoResize(itemImage, Uri.parse(url));
                //4,设置 POI 名
                nameText.setText(scenicPoi.scenic_name);
                //5,设置位置
                locationText.setText(scenicPoi.scenic_addr);
                //6,设置距离
                if (location != null && scenicPoi.scenic_lat > 0.00 && scenicPoi.scenic_lng > 0.00) {
                    // calculateLineDistance returns metres as a float; the cast drops the
                    // fraction, so 1234.7 becomes 1234.
                    long distance = (long) AMapUtils.calculateLineDistance(new LatLng(scenicPoi.scenic_lat, scenicPoi.scenic_lng), location);
                    scenicDistanceText.setText(DistanceFormatter.formatDistance(distance));
                    scenicDistanceText.setVisibility(VISIBLE);
                } else {
                    scenicDistanceText.setVisibility(GONE);
                }
                // The compact distance view is used only for non-detailed Poi items, so a Scenic
                // always hides it.
                poiDistanceText.setVisibility(GONE);
                //7,设置标记图片
                Uri tagUrl = getTagUri("1", scenicPoi.scenic_type);
                tagImage.setImageURI(tagUrl);
                //8,设置标签
                if (scenicPoi.r_poi != null && scenicPoi.r_poi.size() > 0) {
                    tagFlowLayout.setVisibility(VISIBLE);
                    tagFlowLayout.setTags(scenicPoi.r_poi);
                } else {
                    tagFlowLayout.setVisibility(GONE);
                }
                //9,设置评分
                setGoodRate(scenicPoi.good_rate);
                //10,评论数
                setCommentNum(scenicPoi.comment_num);
            } else if (poi instanceof Poi) {
                Poi curPoi = (Poi) poi;
                // Decides full versus compact layout; a null or unlisted tag id gives the compact
                // row.
                detailsShown = containsTag(curPoi.poi_tag_id);
                // Both distance views start hidden, so each branch below can reveal at most its
                // own one.
                poiDistanceText.setVisibility(GONE);
                scenicDistanceText.setVisibility(GONE);
                // Stays 0 without a usable location, and any distance under one metre also
                // truncates to 0; the distance > 0 checks below hide the text in both cases.
                long distance = 0;
                if (location != null && curPoi.poi_lat > 0.00 && curPoi.poi_lng > 0.00) {
                    distance = (long) AMapUtils.calculateLineDistance(new LatLng(curPoi.poi_lat, curPoi.poi_lng), location);
                }
                // Compact row: setDetailsShow(false) hides the image, comments, tags, rating and
                // the large distance, so only poiDistanceText can appear.
                if (!detailsShown) {
                    setDetailsShow(false);
                    nameText.setText(curPoi.poi_name);
                    locationText.setText(curPoi.poi_addr);
                    Uri tagUrl = getTagUri("2", curPoi.poi_tag_id);
                    tagImage.setImageURI(tagUrl);
                    if (distance > 0) {
                        poiDistanceText.setText(DistanceFormatter.formatDistance(distance));
                        poiDistanceText.setVisibility(VISIBLE);
                    }
                } else {
                    setDetailsShow(true);
                    // Hidden again because setDetailsShow(true) has just made it visible; it
                    // reappears below only for a positive distance.
                    scenicDistanceText.setVisibility(GONE);
                    if (TextUtils.isEmpty(curPoi.poi_img)) {
                        curPoi.poi_img = "";
                    }
                    String url = curPoi.poi_img +
                            "@" + AppContext.scal_width +
                            "w_1x.webp";
                    ImageLoader.loadImageNoResize(itemImage, Uri.parse(url));
                    //设置 POI 名
                    nameText.setText(curPoi.poi_name);
                    //设置位置
                    locationText.setText(curPoi.poi_addr);
                    //设置标记图片
                    Uri tagUrl = getTagUri("2", curPoi.poi_tag_id);
                    tagImage.setImageURI(tagUrl);
                    //poi 无标签
                    tagFlowLayout.setVisibility(GONE);
                    if (distance > 0) {
                        scenicDistanceText.setText(DistanceFormatter.formatDistance(distance));
                        scenicDistanceText.setVisibility(VISIBLE);
                    }
                    //设置好评率
                    setGoodRate(curPoi.good_rate);
                    //评论数
                    setCommentNum(curPoi.comment_num);
                }
            }
            if (commentResId != 0) commentButton.setBackgroundResource(commentResId);
            commentButton.setText(tagString);
        }
    }

    /**
     * Each default listener is handed this view. setOnItemClickListener and
     * setOnCommentClickListener later replace the image and button listeners, since a View holds
     * only one click listener.
     */
    private void bindListeners() {
        itemImage.setOnClickListener(new PoiItemClickListener(this));
        commentButton.setOnClickListener(new PoiCommentClickListener(this));
        tagFlowLayout.setOnTagClickListener(new PoiTagClickListener(this));
    }

    /**
     * Null or empty hides the rate text and both companion labels together; any other value shows
     * all three.
     */
    private void setGoodRate(String sourceRate) {
        if (!TextUtils.isEmpty(sourceRate)) {
            goodRateText.setText(sourceRate);
            goodRateText.setVisibility(VISIBLE);
            goodRateFirstText.setVisibility(VISIBLE);
            goodRateSecondText.setVisibility(VISIBLE);
        } else {
            goodRateText.setVisibility(GONE);
            goodRateFirstText.setVisibility(GONE);
            goodRateSecondText.setVisibility(GONE);
        }
    }

    /**
     * Zero or negative hides the count. Otherwise num fills the format string
     * R.string.poi_comment, which is read through the application's resources rather than this
     * view's context.
     */
    private void setCommentNum(int num) {
        if (num > 0) {
            String text = String.format(AppContext.getIns().getResources().getString(R.string.poi_comment),
                    num);
            commentDescText.setText(text);
            commentDescText.setVisibility(VISIBLE);
        } else {
            commentDescText.setVisibility(GONE);
        }

    }

    /**
     * Applies one visibility to seven views at once; callers then adjust single views after it.
     */
    private void setDetailsShow(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        commentContainer.setVisibility(visibility);
        tagFlowLayout.setVisibility(visibility);
        itemImage.setVisibility(visibility);
        commentButton.setVisibility(visibility);
        scenicDistanceText.setVisibility(visibility);
        imageContainer.setVisibility(visibility);
        rateContainer.setVisibility(visibility);
    }

    private Uri getTagUri(String type, String id) {
        Uri uri = null;
        if (TextUtils.equals("1", type)) {
            uri = Uri.parse("asset:///scenic/" + id + "_60.png");
        } else if (TextUtils.equals("2", type)) {
            uri = Uri.parse("asset:///tag/tag" + id + "_60.png");
        } else if (TextUtils.equals("3", type)) {
            uri = Uri.parse("asset:///tag/tag16_60.png");
        } else {
            uri = Uri.parse("");
        }
        return uri;
    }

    /**
     * Each array int is compared in its decimal string form, so "5" matches 5 but "05" or " 5"
     * does not. A null tag, a null array or an empty array returns false.
     */
    final boolean containsTag(String tag) {
        if (tagIds != null && tagIds.length > 0) {
            for (int t : tagIds) {
                if (String.valueOf(t).equals(tag)) return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Replaces the PoiCommentClickListener installed by bindListeners.
     */
    public void setOnCommentClickListener(OnClickListener onClickListener) {
        commentButton.setOnClickListener(onClickListener);
    }

    public void setOnTagClickListener(FlowLayoutWithMore.OnTagClickListener onTagClickListener) {
        tagFlowLayout.setOnTagClickListener(onTagClickListener);
    }

    public void setOnItemClickListener(OnClickListener onClickListener) {
        itemImage.setOnClickListener(onClickListener);
    }
}
