/*
 * Forwards a tap on one of a trip place's tags to the TripPoiAdapter's action listener, with the
 * tag's Poi, the holder's current position and whether the tap was on the "more" tag.
 */
package com.drarinix.zhangtu.adapter.trip;

import android.view.View;

import com.drarinix.zhangtu.adapter.PoiViewHolder;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

class PoiTagClickListener2 implements FlowLayoutWithMore.OnTagClickListener {
    final TripPoiAdapter outer;
    final TripPoiListData.TripPoi poi;
    final PoiViewHolder holder;

    PoiTagClickListener2(TripPoiAdapter outer, TripPoiListData.TripPoi poi, PoiViewHolder holder) {
        this.outer = outer;
        this.poi = poi;
        this.holder = holder;
    }

    @Override
    public void onTagClick(View tv, String text, Object tag) {
        if (outer.listener != null) {
            // fromMore is true only for the 更多 ("more") tag that carries no Poi, and the listener
            // then gets a null Poi. Any other tag must carry a Poi, or the cast throws.
            outer.listener.onPoiTagClick(poi, (Poi) tag, holder.getAdapterPosition(), tag == null && "更多".equals(text));
        }
    }
}
