/*
 * A slide-up panel for one Poi marker. show fills in the name, straight-line distance and picture,
 * enables the detail button only for listed tag ids, and remembers the item and its marker; hide
 * puts the marker's normal icon back and clears both. The detail button opens the detail screen
 * and the arrive button starts navigation. Every click, including one on the panel itself, ends in
 * hide. show does nothing while the panel is visible, so a different item can only be shown after
 * hide.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.utils.MarkerIconCache;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;

public class MapPopPoiView extends RelativeLayout implements View.OnClickListener {

    private TextView nameView;
    private TextView timeView;

    private SimpleDraweeView imageView;

    private Button detailButton;

    /**
     * Set together with marker by show and cleared together by hide; onClick and hide check for
     * null before using it.
     */
    private Poi poi;

    //唯一性变量
    private Marker marker;

    /**
     * Ids from the poi_detail_tags integer array; isTagged compares them with poi_tag_id as
     * strings.
     */
    private int[] tagIds;


    public MapPopPoiView(Context context) {
        super(context);

        initView(context);
        initListeners();
    }

    public MapPopPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        initListeners();
    }

    private void initView(Context context) {
        // Because a root is given, this inflate call attaches the layout to this view.
        LayoutInflater.from(context).inflate(R.layout.view_map_poi_pop, this);

        nameView = (TextView) findViewById(R.id.textView_poi_name);
        timeView = (TextView) findViewById(R.id.textView_poi_time);
        imageView = (SimpleDraweeView) findViewById(R.id.draweeView_img);
        imageView.setHierarchy(getHierarchy());

        tagIds = getResources().getIntArray(R.array.poi_detail_tags);
    }

    private void initListeners() {
        findViewById(R.id.button_poi_arrive).setOnClickListener(this);
        detailButton = (Button) findViewById(R.id.button_poi_detail);
        detailButton.setOnClickListener(this);
        // The panel itself is a click target too, so tapping it reaches onClick and hides it.
        setOnClickListener(this);
    }

    /**
     * Builds a new hierarchy on each call: images are stretched to the view's bounds (FIT_XY),
     * with a solid colour placeholder until one loads.
     */
    public GenericDraweeHierarchy getHierarchy() {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setPlaceholderImage(new ColorDrawable(0x80313131))
                .build();
        return hierarchy;
    }

    public void show(AMapLocation loc, Poi poi, Marker marker) {

        // A call while already visible is ignored: the map hides the pop before showing another.
        if (getVisibility() == View.VISIBLE) return;

        this.poi = poi;
        this.marker = marker;

        setVisibility(View.VISIBLE);

        // A poi whose tag is not listed gets a detail button that cannot be clicked and has a
        // transparent background.
        if (isTagged()) {
            detailButton.setClickable(true);
            detailButton.setBackgroundResource(R.drawable.menu_button_selector);
        } else {
            detailButton.setClickable(false);
            detailButton.setBackgroundColor(Color.TRANSPARENT);
        }

        nameView.setText(poi.poi_name);


        // Slides from one panel height below to its resting place over 300 ms; INVISIBLE keeps the
        // view laid out, so getHeight already has a value.
        ObjectAnimator ac = ObjectAnimator.ofFloat(this, "translationY", new float[]{getHeight(), 0});
        ac.setInterpolator(new DecelerateInterpolator());
        ac.setDuration(300).start();


        if (loc != null) {
            LatLng latlng1 = new LatLng(loc.getLatitude(), loc.getLongitude());
            LatLng latlng2 = new LatLng(poi.poi_lat, poi.poi_lng);
            double distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
            // Two decimals here: 523 m gives ".52", shown as "0.52km" after the zero fix below,
            // and 0 m gives ".00", shown as "0.00km".
            String distanceStr = new DecimalFormat("#.00").format(distance / 1000);
            if (!Character.isDigit(distanceStr.charAt(0))) {
                timeView.setText("距当前位置直线距离约：" + "0" + distanceStr + "km");
            } else {
                timeView.setText("距当前位置直线距离约：" + distanceStr + "km");
            }
        } else {
            // With no location the distance line reads "-".
            timeView.setText("-");
        }

        if (!TextUtils.isEmpty(poi.poi_img)) {
            // Same URL suffix as the pager pages: "@", the scaled width, then "w_1x.webp".
            String url = poi.poi_img + "@" + AppContext.scal_width + "w_1x.webp";
            imageView.setImageURI(Uri.parse(url));
        } else {
            imageView.setImageURI(Uri.parse(""));
        }

    }

    /**
     * True when the poi's tag id string equals any id in the array; for example, ids {3, 7} with
     * poi_tag_id "7" give true. A missing or empty array gives false.
     */
    private boolean isTagged() {
        if (tagIds == null || tagIds.length <= 0)
            return false;

        for (int i : tagIds) {
            if (poi.poi_tag_id.equals(String.valueOf(i))) {
                return true;
            }
        }
        return false;

    }

    /**
     * The item currently shown, or null once hide has run.
     */
    Poi getPoi() {
        return poi;
    }

    /**
     * A second call only sets visibility again, because poi and marker are already null by then.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);

        if (marker != null && poi != null) {
            BitmapDescriptor bitmapDescriptor;
            // Builds the normal icon key from the tag id: tag id 7 gives "tag/tag7" followed by
            // AppContext.marker_normal_icon_str.
            bitmapDescriptor = MarkerIconCache.getMarkerIcon("tag/tag" + poi.poi_tag_id + AppContext.marker_normal_icon_str);
            marker.setIcon(bitmapDescriptor);
        }

        // Cleared after the icon reset, so later clicks find no item and only hide.
        poi = null;
        marker = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_poi_detail:
                if (poi != null) {
                    PoiDetailActivity.luanch(getContext(), poi);
                }
                break;
            case R.id.button_poi_arrive:
                if (poi != null) {
                    // The analytics event is logged before navigation starts.
                    com.umeng.analytics.MobclickAgent.onEvent(getContext(), "PoiToHere");
                    LatLngName latLngName = new LatLngName(poi.scenic_id,
                            poi.poi_lat, poi.poi_lng, poi.poi_name);
                    latLngName.bound = poi.scenic_range;
                    // Poi navigation uses type 2; the scenic panel uses type 1.
                    latLngName.type = 2;
                    PoiNavigationActivity.launcher(getContext(), latLngName);
                }
                break;
        }
        // Reached after every click whatever its target, so opening a screen also puts the marker
        // back to its normal icon.
        hide();
    }
}
