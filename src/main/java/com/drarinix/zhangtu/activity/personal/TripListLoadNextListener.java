/*
 * When the list reaches its end, asks the trip presenter for the user's trips at the activity's
 * current page and page size. It passes false, where a pull refresh passes true.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class TripListLoadNextListener implements LoadNextListener {
    final PersonalTripListActivity activity;

    TripListLoadNextListener(PersonalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadNext() {
        activity.tripPresenter.loadOtherTrips(activity.uid, activity.page, activity.pageSize, false);
    }
}
