/*
 * Passes SelectTripActivity's trip adapter only the trips whose is_members equals 1, skipping null
 * entries. It then clears the selection and redraws the list.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripList;

import java.util.ArrayList;
import java.util.List;

class TripMembersFilter implements Runnable {
    final SelectTripActivity activity;
    final TripList trips;

    TripMembersFilter(SelectTripActivity activity, TripList trips) {
        this.activity = activity;
        this.trips = trips;
    }

    @Override
    public void run() {
        List<Trip> tripList = new ArrayList();
        for (Trip trip : trips.list) {
            // Any is_members value other than 1, such as 0 or 2, leaves the trip out.
            if (!(trip == null || trip.is_members != 1)) {
                tripList.add(trip);
            }
        }
        activity.tripAdapter.addAll(tripList);
        activity.tripAdapter.selectTrip(null); // a reload brings new rows: no row is marked, as on the publish trip list
        activity.tripAdapter.notifyDataSetChanged();
    }
}
