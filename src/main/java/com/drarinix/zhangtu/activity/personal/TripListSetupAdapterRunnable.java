/*
 * Builds the trip adapter from the recycler's measured height, attaches it and starts the first
 * load.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.adapter.TripListAdapter;

class TripListSetupAdapterRunnable implements Runnable {
    final PersonalTripListActivity activity;

    TripListSetupAdapterRunnable(PersonalTripListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getMeasuredHeight is 0 before the view is measured, so this must run after layout.
        activity.adapter = new TripListAdapter(activity, activity.recyclerView.getMeasuredHeight());
        activity.adapter.setOperator(activity.tripListPresenter);
        activity.recyclerView.setAdapter(activity.adapter);
        // The load comes after setAdapter so its results have an adapter to fill.
        activity.tripPresenter.loadOtherTrips(activity.uid, activity.page, activity.pageSize, false);
    }
}
