/*
 * Runs on the UI thread after the summary-save request fails and shows the save-failed message;
 * the callback has already closed the dialog.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.R;

class TripEditSummaryFailedTask implements Runnable {

    final TripEditSummaryCallback owner;

    TripEditSummaryFailedTask(TripEditSummaryCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.fragment.showProgress(R.string.trip_save_trip_failed);
    }
}
