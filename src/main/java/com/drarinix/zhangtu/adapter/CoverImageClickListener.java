/*
 * Does the same as the cover hint: tapping the cover image starts the upload activity with the
 * adapter's current trip id and the host's UI context.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripUploadCoverActivity;

class CoverImageClickListener implements View.OnClickListener {
    final RecordAdapter2.HeaderViewHolder holder;

    CoverImageClickListener(RecordAdapter2.HeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TripUploadCoverActivity.luanch(holder.adapter.uiHost.getUIContext(), holder.adapter.trip.trip_id);
    }
}
