package com.drarinix.zhangtu.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * Centres the map on a point at the given zoom.
 */
class CameraMoveTask implements Runnable {
    final PoiMapActivity activity;
    final LatLng latLng;
    final float zoom;

    CameraMoveTask(PoiMapActivity activity, LatLng latLng, float zoom) {
        this.activity = activity;
        this.latLng = latLng;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        activity.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }
}
