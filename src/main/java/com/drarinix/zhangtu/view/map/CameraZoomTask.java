/*
 * Runnable that jumps the given ScenicMapView's map camera to zoom level 12.5 at once, without
 * animation.
 */
package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.CameraUpdateFactory;

class CameraZoomTask implements Runnable {

    final ScenicMapView view;

    CameraZoomTask(ScenicMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.map.moveCamera(CameraUpdateFactory.zoomTo(12.5f));
    }
}
