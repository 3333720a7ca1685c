/*
 * Turns on the POI list's swipe-refresh spinner, as a Runnable that can be posted to the UI
 * thread.
 */
package com.drarinix.zhangtu.fragment.trip;

class TripListPoiStartRefreshTask implements Runnable {

    final TripListPoiFragment fragment;

    TripListPoiStartRefreshTask(TripListPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
