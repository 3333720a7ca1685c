/*
 * Closes the trip summary screen on click by finishing its activity.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class TripSummaryCloseListener implements View.OnClickListener {

    final TripSummaryActivity activity;

    TripSummaryCloseListener(TripSummaryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
