package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.bean.trip.TripListInfo;

/**
 * Holds a page of trips and shows it in the fragment's adapter when run.
 */
class AddTripTask implements Runnable {
    final TripListFragment fragment;
    final TripListInfo info;

    AddTripTask(TripListFragment fragment, TripListInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        fragment.adapter.setData(info);
    }
}
