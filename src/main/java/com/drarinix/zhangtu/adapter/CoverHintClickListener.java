/*
 * Opens the cover upload screen for the trip held by the header's adapter, reading that trip when
 * tapped so a later setTrip call is followed.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripUploadCoverActivity;

class CoverHintClickListener implements View.OnClickListener {
    final RecordAdapter2.HeaderViewHolder holder;

    CoverHintClickListener(RecordAdapter2.HeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TripUploadCoverActivity.luanch(holder.adapter.uiHost.getUIContext(), holder.adapter.trip.trip_id);
    }
}
