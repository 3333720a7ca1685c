/*
 * Finishes the trip list activity when the attached back view is clicked.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class TripBackClickListener implements View.OnClickListener {

    final OptimalTripListActivity activity;

    TripBackClickListener(OptimalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
