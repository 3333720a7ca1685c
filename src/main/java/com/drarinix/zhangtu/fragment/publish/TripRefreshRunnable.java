package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.zhangtu.bean.trip.Trip;

class TripRefreshRunnable implements Runnable {
    final TripItemClickListener listener;
    final Trip trip;

    TripRefreshRunnable(TripItemClickListener listener, Trip trip) {
        this.listener = listener;
        this.trip = trip;
    }

    public void run() {
        if (this.listener.fragment.isActivityGone()) {
            return; // the list was left meanwhile
        }
        // The trip marked (the one picked last) is handed to the publisher before the list is closed.
        this.listener.fragment.publisher.refreshTrip(this.listener.fragment.adapter.getSelectedTrip());
        this.listener.fragment.goBack();
    }
}
