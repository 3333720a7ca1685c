/*
 * Schedules the trip list's refresh indicator to turn off after 100 ms, unless the layout is null
 * or the activity is finishing.
 */
package com.drarinix.zhangtu.activity;

class TripRefreshPoster implements Runnable {

    final OptimalTripListActivity activity;

    TripRefreshPoster(OptimalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.refreshLayout != null && !this.activity.isFinishing()) {
            this.activity.refreshLayout.postDelayed(new HideTripRefreshRunnable(this), 100);
        }
    }
}
