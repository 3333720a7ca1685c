package com.drarinix.zhangtu.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * When the camera settles, its zoom level goes to setZoom, which sizes the marker.
 */
class CameraChangeListener implements AMap.OnCameraChangeListener {
    final SiglePoiMapActivity activity;

    CameraChangeListener(SiglePoiMapActivity activity) {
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
