/*
 * Forwards a tap on a trip place row to the adapter's action listener with the tapped view and the
 * place. Nothing happens while no listener is set.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class PoiItemClickListener implements View.OnClickListener {
    final TripPoiAdapter outer;
    final TripPoiListData.TripPoi poi;

    PoiItemClickListener(TripPoiAdapter outer, TripPoiListData.TripPoi poi) {
        this.outer = outer;
        this.poi = poi;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.onPoiItemClick(v, poi);
        }
    }
}
