package com.drarinix.zhangtu.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * Centres the map on a point at the given zoom.
 */
class ZoomRunnable implements Runnable {
    final SiglePoiMapActivity activity;
    final LatLng latLng;
    final float zoom;

    ZoomRunnable(SiglePoiMapActivity activity, LatLng latLng, float zoom) {
        this.activity = activity;
        this.latLng = latLng;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }
}
