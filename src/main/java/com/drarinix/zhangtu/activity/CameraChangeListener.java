package com.drarinix.zhangtu.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.drarinix.zhangtu.listener.MapEventListener;

/**
 * When the camera settles, its zoom level goes to the map screen's setZoom.
 */
class CameraChangeListener implements AMap.OnCameraChangeListener {
    final MapEventListener activity;

    CameraChangeListener(MapEventListener activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        activity.setZoom(position.zoom);
    }
}
