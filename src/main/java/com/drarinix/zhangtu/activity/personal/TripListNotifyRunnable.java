/*
 * Empties the trip adapter through clearTrips when run on the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

class TripListNotifyRunnable implements Runnable {
    final PersonalTripListActivity activity;

    TripListNotifyRunnable(PersonalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.clearTrips();
    }
}
