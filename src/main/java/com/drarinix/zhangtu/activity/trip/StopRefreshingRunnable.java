/*
 * When run, turns off the swipe refresh spinner, the counterpart of StartRefreshingRunnable.
 */
package com.drarinix.zhangtu.activity.trip;

class StopRefreshingRunnable implements Runnable {

    final TripRecordListActivity activity;

    StopRefreshingRunnable(TripRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
