/*
 * Close button of SelectTripActivity: ends the activity without choosing a trip.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class SelectTripCloseClickListener implements View.OnClickListener {
    final SelectTripActivity activity;

    SelectTripCloseClickListener(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
