package com.drarinix.zhangtu.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * A tap on the marker selects it and lets it bounce on its place.
 */
class MarkerClickListener2 implements AMap.OnMarkerClickListener {
    final SiglePoiMapActivity activity;

    MarkerClickListener2(SiglePoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.selectedMarker = marker;
        activity.bounceMarker(marker, marker.getPosition());
        return true;
    }
}
