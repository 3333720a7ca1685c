/*
 * Passes the trip list's entries and the refreshing flag given at construction to the trip
 * adapter's replaceTrips.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.trip.TripList;

class TripAddItemsRunnable implements Runnable {

    final OptimalTripListActivity activity;
    final TripList tripList;
    final boolean refreshing;

    TripAddItemsRunnable(OptimalTripListActivity activity, TripList tripList, boolean refreshing) {
        this.activity = activity;
        this.tripList = tripList;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        this.activity.adapter.replaceTrips(this.tripList.list, this.refreshing);
    }
}
