package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * The end of the list asks the presenter for the next page of trips.
 */
class TripLoadNextListener implements LoadNextListener {
    final PersonalTripActivity activity;

    TripLoadNextListener(PersonalTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.presenter.loadTrips(false);
    }
}
