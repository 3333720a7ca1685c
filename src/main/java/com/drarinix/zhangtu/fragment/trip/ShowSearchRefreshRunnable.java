/*
 * Turns on the trip search screen's pull-to-refresh spinner; HideSearchRefreshRunnable turns it
 * off again.
 */
package com.drarinix.zhangtu.fragment.trip;

class ShowSearchRefreshRunnable implements Runnable {

    final TripSearchFragment fragment;

    ShowSearchRefreshRunnable(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
