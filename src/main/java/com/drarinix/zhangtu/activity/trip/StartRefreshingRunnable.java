/*
 * When run, turns on the swipe refresh spinner; StopRefreshingRunnable turns it off.
 */
package com.drarinix.zhangtu.activity.trip;

class StartRefreshingRunnable implements Runnable {

    final TripRecordListActivity activity;

    StartRefreshingRunnable(TripRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
