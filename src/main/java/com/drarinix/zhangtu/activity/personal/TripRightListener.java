package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.AddPopupWindow;

/**
 * Toolbar right button of the trip list: opens the add menu (new trip, join a trip, scan a code)
 * under the toolbar.
 */
class TripRightListener implements View.OnClickListener {
    final PersonalTripActivity activity;

    TripRightListener(PersonalTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AddPopupWindow(activity).showAtAnchor(activity.mToolbar);
    }
}
