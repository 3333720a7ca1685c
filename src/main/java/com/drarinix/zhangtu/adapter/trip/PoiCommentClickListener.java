/*
 * A comment tap on a trip POI row calls the PoiListAdapter listener's handlePoiAction with the
 * POI, its position captured at bind time, and the adapter's mode read when the click happens.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class PoiCommentClickListener implements View.OnClickListener {
    final PoiListAdapter adapter;
    final TripPoiListData.TripPoi poi;
    final int position;

    PoiCommentClickListener(PoiListAdapter adapter, TripPoiListData.TripPoi poi, int position) {
        this.adapter = adapter;
        this.poi = poi;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.handlePoiAction(poi, position, adapter.mode);
    }
}
