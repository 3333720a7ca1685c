/*
 * Adds one map marker per footprint to the activity's AMap, placed at the footprint's latitude and
 * longitude. Every marker uses the activity's shared marker icon.
 */
package com.drarinix.zhangtu.activity.personal;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.drarinix.zhangtu.bean.Footprint;

import java.util.ArrayList;

class FootprintMarkersRunnable implements Runnable {
    final PersonalFootprintActivity activity;
    final ArrayList list;
    FootprintMarkersRunnable(PersonalFootprintActivity activity,ArrayList list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public void run() {
        // The raw list is cast to Footprint elements; any other element type fails in this loop
        // with a ClassCastException.
        for (Footprint info : (ArrayList<Footprint>) list) {
            LatLng latLng = new LatLng(info.lat, info.lng);
            MarkerOptions options = new MarkerOptions();
            // Markers cannot be dragged and are drawn without perspective scaling.
            options
                    .position(latLng)
                    .draggable(false)
                    .perspective(false)
                    .icon(activity.markerIcon);

            activity.aMap.addMarker(options);
        }
    }
}
