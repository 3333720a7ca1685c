/*
 * Opens PoiNavigationActivity for the tapped POI, copying its id, latitude, longitude and name
 * into a LatLngName and launching with the PoiAdapter's context.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.PoiNavigationActivity;
import com.drarinix.zhangtu.bean.LatLngName;
import com.drarinix.zhangtu.bean.Poi;

class PoiClickListener implements View.OnClickListener {
    final PoiAdapter adapter;
    final Poi poi;

    PoiClickListener(PoiAdapter adapter, Poi poi) {
        this.adapter = adapter;
        this.poi = poi;
    }

    @Override
    public void onClick(View view) {
        LatLngName latLngName = new LatLngName(poi.poi_id, poi.poi_lat, poi.poi_lng, poi.poi_name);
        // The constructor takes no address, so it is set on the field afterwards.
        latLngName.addr = poi.poi_addr;
        PoiNavigationActivity.launcher(adapter.context, latLngName, false);
    }
}
