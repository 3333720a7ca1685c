/*
 * Launches TripQrcodeActivity with the context and trip handed over by the header's bind, so the
 * screen opened belongs to the last bound trip, not the adapter's current one.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripQrcodeActivity;
import com.drarinix.zhangtu.bean.trip.Trip;

class QrcodeClickListener implements View.OnClickListener {
    final RecordAdapter2.HeaderViewHolder holder;
    final Context context;
    final Trip trip;

    QrcodeClickListener(RecordAdapter2.HeaderViewHolder holder, Context context, Trip trip) {
        this.holder = holder;
        this.context = context;
        this.trip = trip;
    }

    @Override
    public void onClick(View view) {
        TripQrcodeActivity.launcher(context, trip);
    }
}
