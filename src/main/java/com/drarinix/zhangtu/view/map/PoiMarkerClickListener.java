/*
 * Handles a marker tap on a PoiMapView. It pans the camera to the marker at the current zoom and,
 * when the marker belongs to a shown point, opens that point's card. Returning true marks every
 * tap as handled.
 */
package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarinix.zhangtu.bean.Poi;

class PoiMarkerClickListener implements AMap.OnMarkerClickListener {

    final PoiMapView view;

    PoiMarkerClickListener(PoiMapView view) {
        this.view = view;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
         LatLng latLng = marker.getPosition();
        view.animateTo(latLng, -1);
        Poi poi = view.markerPoiMap.get(marker);
        // The location marker and any marker not in markerPoiMap give null here; they pan the
        // camera but open no card.
        if (poi != null)
            view.showPoi(poi, marker, latLng);
        return true;
    }
}
