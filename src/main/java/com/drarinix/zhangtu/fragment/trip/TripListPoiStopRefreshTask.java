/*
 * Turns off the POI list's swipe-refresh spinner, as a Runnable that can be posted to the UI
 * thread.
 */
package com.drarinix.zhangtu.fragment.trip;

class TripListPoiStopRefreshTask implements Runnable {

    final TripListPoiFragment fragment;

    TripListPoiStopRefreshTask(TripListPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
