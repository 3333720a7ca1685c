package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * One frame of the marker's drop: it falls from the raised start point to its place over 1.5 s,
 * bouncing as the interpolator says, and posts itself every 16 ms until it has landed.
 */
class BounceRunnable implements Runnable {
    private static final float DURATION_MS = 1500f;

    final SiglePoiMapActivity activity;
    final long start;
    final Interpolator interpolator;
    final LatLng target;
    final LatLng startLatLng;
    final Marker marker;
    final Handler handler;

    BounceRunnable(SiglePoiMapActivity activity, long start, Interpolator interpolator, LatLng target,
                   LatLng startLatLng, Marker marker, Handler handler) {
        this.activity = activity;
        this.start = start;
        this.interpolator = interpolator;
        this.target = target;
        this.startLatLng = startLatLng;
        this.marker = marker;
        this.handler = handler;
    }

    @Override
    public void run() {
        float elapsed = SystemClock.uptimeMillis() - start;
        float t = interpolator.getInterpolation(Math.min(elapsed / DURATION_MS, 1f));
        double lat = t * target.latitude + (1 - t) * startLatLng.latitude;
        double lng = t * target.longitude + (1 - t) * startLatLng.longitude;
        marker.setPosition(new LatLng(lat, lng));
        if (elapsed < DURATION_MS) {
            handler.postDelayed(this, 16);
        }
    }
}
