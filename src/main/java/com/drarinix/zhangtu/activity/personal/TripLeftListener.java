package com.drarinix.zhangtu.activity.personal;

import android.view.View;

/**
 * Toolbar back button of the trip list: closes the screen.
 */
class TripLeftListener implements View.OnClickListener {
    final PersonalTripActivity activity;

    TripLeftListener(PersonalTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
