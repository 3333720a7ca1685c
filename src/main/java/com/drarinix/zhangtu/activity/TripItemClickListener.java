/*
 * Tapping a trip row in SelectTripActivity's list passes that Trip to the activity's
 * confirmAddTrip.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.bean.trip.Trip;

class TripItemClickListener implements BaseListAdapter.OnItemClickListener<Trip> {
    final SelectTripActivity activity;

    TripItemClickListener(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Trip item, int index) {
        activity.confirmAddTrip(item);
    }
}
