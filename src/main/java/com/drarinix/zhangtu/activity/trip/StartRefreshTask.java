/*
 * Runnable that turns on the fragment's swipe-refresh indicator, for posting rather than calling
 * inline.
 */
package com.drarinix.zhangtu.activity.trip;

class StartRefreshTask implements Runnable {
    final TripListFragment fragment;

    StartRefreshTask(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
