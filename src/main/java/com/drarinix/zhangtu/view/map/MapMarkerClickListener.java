/*
 * Sends map marker clicks to the map view's handleMarkerClick and hands its boolean result back to
 * AMap unchanged.
 */
package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MapMarkerClickListener implements AMap.OnMarkerClickListener {

    final ScenicMapView mapView;

    MapMarkerClickListener(ScenicMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return mapView.handleMarkerClick(marker);
    }
}
