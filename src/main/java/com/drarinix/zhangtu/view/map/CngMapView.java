/*
 * Wraps an AMap map view taken from an inflated layout and fixes its on-screen controls once, when
 * the view is built. The constructor inflates the layout, reads the map from the map view and then
 * applies the settings, so aMap is set before initUiSettings reads it. setMarkerChecked changes
 * one pop item's marker to a cached icon and remembers that item.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.MarkerIconCache;

public class CngMapView extends LinearLayout {

    private MapView mapView;
    /**
     * Taken from mapView once in initView; every later call reuses this reference.
     */
    private AMap aMap;

    public CngMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this with true attaches the layout under this LinearLayout, which is what lets
        // findViewById below find the map view.
        LayoutInflater.from(context).inflate(R.layout.view_cng_map, this, true);

        mapView = (MapView) findViewById(R.id.mapView);
        aMap = mapView.getMap();

        initUiSettings();
    }

    /**
     * 设置地图界面属性
     */
    private void initUiSettings() {
        // Relies on aMap, so it only works after initView has assigned it.
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setLogoPosition(0);  // 左下角

        mUiSettings.setCompassEnabled(false);  // 指南针
        mUiSettings.setScaleControlsEnabled(false);  // 缩放的 widget
        mUiSettings.setZoomControlsEnabled(false);  // 缩放按钮 - 加号 & 减号

        mUiSettings.setScrollGesturesEnabled(true);  // 地图滑动
        mUiSettings.setZoomGesturesEnabled(true);  // 双击放大 & 双指缩小 & 双指放大 & 双击缩小
        mUiSettings.setRotateGesturesEnabled(false);  // 屏幕旋转
    }

    /**
     * The item last passed to setMarkerChecked with a non-null value.
     */
    private MapPopItem checkedMarker;

    /**
     * Looks up the icon cached under the item's tag name and sets it on that item's marker; a null
     * item changes nothing, and checkedMarker keeps its old value.
     */
    private void setMarkerChecked(MapPopItem pop) {
        if (pop != null) {
            BitmapDescriptor bitmapDescriptor = MarkerIconCache.getMarkerIcon(pop.getTagName());
            pop.getMarker().setIcon(bitmapDescriptor);
            checkedMarker = pop;
        }
    }
}
