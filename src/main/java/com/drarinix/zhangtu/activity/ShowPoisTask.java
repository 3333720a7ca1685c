package com.drarinix.zhangtu.activity;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.Poi;

import java.util.List;

/**
 * Replaces the POI markers on the map, each remembered with its POI.
 */
class ShowPoisTask implements Runnable {
    final PoiMapActivity activity;
    final List<Poi> poiList;

    ShowPoisTask(PoiMapActivity activity, List<Poi> poiList) {
        this.activity = activity;
        this.poiList = poiList;
    }

    @Override
    public void run() {
        activity.clearMarkers();
        if (poiList == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_red);
        int count = 0;
        for (Poi poi : poiList) {
            // At most markerLimit markers are drawn; POIs without coordinates are skipped.
            if (count >= activity.markerLimit) {
                break;
            }
            if (poi == null || !poi.validateLatLng()) {
                continue;
            }
            Marker marker = activity.aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(poi.poi_lat, poi.poi_lng))
                    .title(poi.poi_name)
                    .icon(icon));
            activity.markerPois.put(marker, poi);
            count++;
        }
    }
}
