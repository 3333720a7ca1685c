/*
 * Launches the trip poi list screen for the trip and context fixed at construction; the header of
 * RecordAdapter2 creates one per bind, so the list matches the last bound trip.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripPoiListActivity;
import com.drarinix.zhangtu.bean.trip.Trip;

class PoiListClickListener implements View.OnClickListener {
    final RecordAdapter2.HeaderViewHolder holder;
    final Context context;
    final Trip trip;

    PoiListClickListener(RecordAdapter2.HeaderViewHolder holder, Context context, Trip trip) {
        this.holder = holder;
        this.context = context;
        this.trip = trip;
    }

    @Override
    public void onClick(View view) {
        TripPoiListActivity.launcher(context, trip);
    }
}
