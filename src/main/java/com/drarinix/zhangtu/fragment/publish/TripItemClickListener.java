/*
 * Handles a trip tap by posting a TripRefreshRunnable on the list view 300 ms later. The tapped
 * trip travels with the runnable, but the runnable reads the adapter's selected trip.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.bean.trip.Trip;

class TripItemClickListener implements BaseListAdapter.OnItemClickListener<Trip> {
    final PublishTripListFragment fragment;

    TripItemClickListener(PublishTripListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(View view, Trip trip, int position) {
        this.fragment.recyclerView.postDelayed( new TripRefreshRunnable(this,trip), 300L);

    }
}
