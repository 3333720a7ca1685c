/*
 * A tag tap on a trip POI row calls the listener's onPoiClick with the row's POI, the tag's object
 * cast to Poi, the row position captured at bind time, and a flag that is true when the tag
 * carries no object.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

class PoiTagClickListener implements FlowLayoutWithMore.OnTagClickListener {
    final PoiListAdapter adapter;
    final TripPoiListData.TripPoi poi;
    final int position;

    PoiTagClickListener(PoiListAdapter adapter, TripPoiListData.TripPoi poi, int position) {
        this.adapter = adapter;
        this.poi = poi;
        this.position = position;
    }

    @Override
    public void onTagClick(View view, String tag, Object object) {
        adapter.listener.onPoiClick(poi, (Poi) object, position, object == null);
    }
}
