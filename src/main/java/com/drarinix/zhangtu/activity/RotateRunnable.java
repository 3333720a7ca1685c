package com.drarinix.zhangtu.activity;

import com.amap.api.maps.model.Marker;

/**
 * Swaps the marker's icon with the zoom: the large icon from zoom 16 up, the normal one below.
 */
class RotateRunnable implements Runnable {
    static final float LARGE_ICON_ZOOM = 16f;

    final SiglePoiMapActivity activity;
    final float zoom;

    RotateRunnable(SiglePoiMapActivity activity, float zoom) {
        this.activity = activity;
        this.zoom = zoom;
    }

    @Override
    public void run() {
        Marker marker = activity.selectedMarker;
        if (marker != null && activity.markerIcon != null && activity.markerIconLarge != null) {
            marker.setIcon(zoom >= LARGE_ICON_ZOOM ? activity.markerIconLarge : activity.markerIcon);
        }
    }
}
