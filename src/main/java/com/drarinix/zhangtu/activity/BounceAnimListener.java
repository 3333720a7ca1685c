package com.drarinix.zhangtu.activity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.bean.Poi;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the marker from the raised point down to the POI as the animator runs from 0 to 1.
 */
class BounceAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final PoiMapActivity activity;
    final LatLng target;
    final LatLng start;
    final Marker marker;
    final Poi poi;

    BounceAnimListener(PoiMapActivity activity, LatLng target, LatLng start, Marker marker, Poi poi) {
        this.activity = activity;
        this.target = target;
        this.start = start;
        this.marker = marker;
        this.poi = poi;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();
        double lat = start.latitude + t * (target.latitude - start.latitude);
        double lng = start.longitude + t * (target.longitude - start.longitude);
        marker.setPosition(new LatLng(lat, lng));
    }
}
