package com.drarinix.zhangtu.activity;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * Zooms the map to the presenter's level.
 */
class ZoomTask implements Runnable {
    final PoiMapActivity activity;
    final float zoom;

    ZoomTask(PoiMapActivity activity, float zoom) {
        this.activity = activity;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        activity.aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
    }
}
