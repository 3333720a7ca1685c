/*
 * Animates the location picker's map camera to the given update over 500 ms, with no callback when
 * it finishes.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.amap.api.maps.CameraUpdate;

class LocationCameraRunnable implements Runnable {
    final LocationSelectFragment fragment;
    final CameraUpdate update;

    LocationCameraRunnable(LocationSelectFragment fragment, CameraUpdate update) {
        this.fragment = fragment;
        this.update = update;
    }

    public void run() {
        this.fragment.aMap.animateCamera(this.update, 500L, null);
    }
}
