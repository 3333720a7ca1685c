/*
 * A tap on a trip POI row asks the PoiListAdapter listener to open that POI, passing the adapter
 * position captured when the row was bound.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class PoiDetailClickListener implements View.OnClickListener {
    final PoiListAdapter adapter;
    final TripPoiListData.TripPoi poi;
    final int position;

    PoiDetailClickListener(PoiListAdapter adapter, TripPoiListData.TripPoi poi, int position) {
        this.adapter = adapter;
        this.poi = poi;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.openPoi(poi, position);
    }
}
