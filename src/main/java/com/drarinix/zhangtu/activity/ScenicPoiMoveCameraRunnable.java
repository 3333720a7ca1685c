/*
 * Animates the POI map camera to the given point at the given zoom level. Both values are fixed
 * when the runnable is built.
 */
package com.drarinix.zhangtu.activity;

import com.amap.api.maps.model.LatLng;

class ScenicPoiMoveCameraRunnable implements Runnable {
    final ScenicPoiListActivity activity;
    final LatLng latLng;
    final float zoom;

    ScenicPoiMoveCameraRunnable(ScenicPoiListActivity activity, LatLng latLng, float zoom) {
        this.activity = activity;
        this.latLng = latLng;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        activity.mapView.animateTo(latLng, zoom);
    }
}
