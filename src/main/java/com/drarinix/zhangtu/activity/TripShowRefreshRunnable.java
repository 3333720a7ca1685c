/*
 * Turns the trip list's refresh indicator on; HideTripRefreshRunnable, queued by
 * TripRefreshPoster, turns it off.
 */
package com.drarinix.zhangtu.activity;

class TripShowRefreshRunnable implements Runnable {

    final OptimalTripListActivity activity;

    TripShowRefreshRunnable(OptimalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
