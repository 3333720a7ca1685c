/*
 * Runnable that turns off the fragment's swipe-refresh indicator, for posting rather than calling
 * inline.
 */
package com.drarinix.zhangtu.activity.trip;

class StopRefreshTask implements Runnable {
    final TripListFragment fragment;

    StopRefreshTask(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
