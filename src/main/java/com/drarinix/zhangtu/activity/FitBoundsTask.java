package com.drarinix.zhangtu.activity;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Moves the map so the bounds fit on the screen.
 */
class FitBoundsTask implements Runnable {
    final PoiMapActivity activity;
    final LatLngBounds bounds;

    FitBoundsTask(PoiMapActivity activity, LatLngBounds bounds) {
        this.activity = activity;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        // 50 px of padding keeps the outer markers off the edge.
        activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
