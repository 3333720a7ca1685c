/*
 * Stops the refresh spinner when run. A null refreshLayout makes it do nothing.
 */
package com.drarinix.zhangtu.activity.personal;

class TripListHideRefreshRunnable implements Runnable {
    final PersonalTripListActivity activity;
    TripListHideRefreshRunnable(PersonalTripListActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
