/*
 * Opens the trip member manager for the trip captured when the header was bound, using that bind's
 * context; each header bind makes a new instance, replacing the row's previous listener.
 */
package com.drarinix.zhangtu.adapter;

import android.content.Context;
import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripMemberManagerActivity;
import com.drarinix.zhangtu.bean.trip.Trip;

class MemberManagerClickListener implements View.OnClickListener {
    final RecordAdapter2.HeaderViewHolder holder;
    final Context context;
    final Trip trip;

    MemberManagerClickListener(RecordAdapter2.HeaderViewHolder holder, Context context, Trip trip) {
        this.holder = holder;
        this.context = context;
        this.trip = trip;
    }

    @Override
    public void onClick(View view) {
        TripMemberManagerActivity.launcher(context, trip);
    }
}
