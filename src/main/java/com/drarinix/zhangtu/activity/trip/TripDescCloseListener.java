/*
 * Closes the trip description screen on click by finishing its activity.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class TripDescCloseListener implements View.OnClickListener {

    final TripDescActivity activity;

    TripDescCloseListener(TripDescActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
