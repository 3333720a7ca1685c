package com.drarinix.zhangtu.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.bean.Poi;

/**
 * A tap on a POI marker selects it and opens its pop view; other markers keep the map's default
 * handling.
 */
class MarkerClickListener implements AMap.OnMarkerClickListener {
    final PoiMapActivity activity;

    MarkerClickListener(PoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Poi poi = activity.markerPois.get(marker);
        if (poi == null) {
            return false;
        }
        activity.selectedMarker = marker;
        activity.showPoiPop(poi, marker, marker.getPosition());
        return true;
    }
}
