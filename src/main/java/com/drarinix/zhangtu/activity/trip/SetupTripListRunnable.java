/*
 * Builds the trip list adapter from the recycler view's measured height, so it must run after that
 * view is laid out, or the height is 0. It then sets the presenter as the adapter's listener. Only
 * when logged in does it load my trips for the fragment's page and pageSize.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.adapter.TripListAdapter3;

class SetupTripListRunnable implements Runnable {

    final TripListFragment fragment;

    SetupTripListRunnable(TripListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.adapter = new TripListAdapter3(fragment.getActivity(), false, fragment.recyclerView.getMeasuredHeight());
        fragment.adapter.setListener(fragment.tripPresenter);
        fragment.recyclerView.setAdapter(fragment.adapter);

        if (AppContext.isLogin()) {
            fragment.listPresenter.loadMyTrips(fragment.page, fragment.pageSize);
        }
    }
}
