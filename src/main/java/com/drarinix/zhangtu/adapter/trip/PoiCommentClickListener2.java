/*
 * Forwards a tap on a trip place's comment control to the TripPoiAdapter's action listener,
 * together with the holder's current adapter position.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.adapter.PoiViewHolder;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class PoiCommentClickListener2 implements View.OnClickListener {
    final TripPoiAdapter outer;
    final TripPoiListData.TripPoi poi;
    final PoiViewHolder holder;

    PoiCommentClickListener2(TripPoiAdapter outer, TripPoiListData.TripPoi poi, PoiViewHolder holder) {
        this.outer = outer;
        this.poi = poi;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the tap happens, so one set after binding still gets the
        // event. With no listener set, the tap does nothing.
        if (outer.listener != null) {
            outer.listener.onPoiCommentClick(poi, holder.getAdapterPosition());
        }
    }
}
