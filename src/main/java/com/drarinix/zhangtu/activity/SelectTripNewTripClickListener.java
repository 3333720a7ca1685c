/*
 * New-trip button of SelectTripActivity: opens TripNewActivity, passing SelectTripActivity as the
 * context it starts from.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripNewActivity;

class SelectTripNewTripClickListener implements View.OnClickListener {
    final SelectTripActivity activity;

    SelectTripNewTripClickListener(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TripNewActivity.launch(activity);
    }
}
