/*
 * When run, passes the captured trip to the search view's setData.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.bean.trip.Trip;

class SearchTripDataRunnable implements Runnable {

    final SearchTripActivity activity;
    final Trip trip;

    SearchTripDataRunnable(SearchTripActivity activity, Trip trip) {

        this.activity = activity;
        this.trip = trip;
    }

    @Override
    public void run() {
        activity.searchView.setData(trip);
    }
}
