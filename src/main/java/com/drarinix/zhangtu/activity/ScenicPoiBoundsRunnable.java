/*
 * Zooms the POI map to fit the given bounds. If the activity is already finishing when this runs,
 * it skips the zoom and leaves the closing screen's map alone.
 */
package com.drarinix.zhangtu.activity;

import com.amap.api.maps.model.LatLngBounds;

class ScenicPoiBoundsRunnable implements Runnable {
    final ScenicPoiListActivity activity;
    final LatLngBounds bounds;

    ScenicPoiBoundsRunnable(ScenicPoiListActivity activity, LatLngBounds bounds) {
        this.activity = activity;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.mapView.zoomToBounds(bounds);
        }
    }
}
