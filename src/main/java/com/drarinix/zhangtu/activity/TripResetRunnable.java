/*
 * Empties the trip list by clearing all trips from the activity's adapter.
 */
package com.drarinix.zhangtu.activity;

class TripResetRunnable implements Runnable {

    final OptimalTripListActivity activity;

    TripResetRunnable(OptimalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.clearTrips();
    }
}
