/*
 * Stops the trip search screen's pull-to-refresh spinner; the counterpart of
 * ShowSearchRefreshRunnable.
 */
package com.drarinix.zhangtu.fragment.trip;

class HideSearchRefreshRunnable implements Runnable {

    final TripSearchFragment fragment;

    HideSearchRefreshRunnable(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
