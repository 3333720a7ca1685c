/*
 * Delayed task that reloads the fragment's POIs through its presenter, unless the fragment's
 * activity is already gone by the time it runs.
 */
package com.drarinix.zhangtu.fragment.trip;

class TripListPoiRefreshTask implements Runnable {

    final TripListPoiFragment fragment;

    TripListPoiRefreshTask(TripListPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActivityGone()) {
            return; // the screen was closed or turned meanwhile
        }
        fragment.presenter.loadPois();
    }
}
