/*
 * Renders one POI card for a map pager: name, distance from the user's last known location and an
 * image, with taps opening either the POI detail screen or navigation. setData must run before any
 * click, since onClick passes the stored poi to AppBeanConverter and LatLngName.fromPoi. Views are
 * looked up once in initView and every text field is rewritten on each setData call, so one
 * instance can be rebound to another POI.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.drarinix.lib.common.util.DensityUtils;
import com.drarinix.lib.common.util.DisplayInfo;
import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.location.LocationProvider;
import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.utils.FrescoUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PagerPoiItemView extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;

    private TextView nameView;
    private TextView descView;
    private TextView distanceView;
    private Poi poi;

    public PagerPoiItemView(Context context) {
        super(context);
        initView(context);
    }

    public PagerPoiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_map_poi_page, this, true);
        nameView = (TextView) findViewById(R.id.textView_name);
        descView = (TextView) findViewById(R.id.textView_desc);
        distanceView = (TextView) findViewById(R.id.textView_distance);
        imageView = (SimpleDraweeView) findViewById(R.id.draweeView);
        // The drawee hierarchy is built once here from an 8 dp value converted to pixels; setData
        // only swaps the image URI.
        GenericDraweeHierarchy h = FrescoUtils.createHierarchy(DensityUtils.dp2px(context, 8));
        imageView.setHierarchy(h);
        bindClickListeners();
    }

    private void bindClickListeners() {
        setOnClickListener(this);
        findViewById(R.id.layout_go).setOnClickListener(this);
    }

    public void setData(Poi poi) {
        this.poi = poi;
        nameView.setText(this.poi.poiName);
        // The location is read from the shared LocationProvider singleton only when setData runs,
        // so the distance reflects the position at bind time.
        BDLocation location = LocationProvider.getInstance().getLocation();
        if (location != null) {
            // The user's latitude and longitude are copied into an AMap LatLng so
            // DistanceFormatter can measure against the POI coordinates; the result then gets a
            // fixed Chinese prefix.
            String distance = DistanceFormatter.formatDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(poi.poiLat, poi.poiLng));
            distance = "距您" + distance;
            distanceView.setText(distance);
        } else {
            // With no location the field is cleared, so no distance from an earlier setData stays
            // on screen.
            distanceView.setText("");
        }
        // The description is always blank for POIs.
        descView.setText("");
        // The image is requested at half the screen width in pixels, e.g. 540 on a 1080-pixel-wide
        // screen.
        Uri uri = FrescoUtils.buildImageUri(this.poi.poiImg, DisplayInfo.screenWidth / 2);
        FrescoUtils.loadImage(imageView, uri);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            PoiDetailActivity.luanch(getContext(), AppBeanConverter.toAppPoi(poi));
            return;
        }
        switch (v.getId()) {
            case R.id.layout_go:
                PoiNavigationActivity.launcher(getContext(), LatLngName.fromPoi(poi));
                break;
        }
    }
}
