/*
 * Turns off the trip list's refresh indicator through the activity of the poster that queued this
 * runnable.
 */
package com.drarinix.zhangtu.activity;

class HideTripRefreshRunnable implements Runnable {

    final TripRefreshPoster parent;

    HideTripRefreshRunnable(TripRefreshPoster parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.refreshLayout.setRefreshing(false);
    }
}
