/*
 * Hands a loaded page of trips to the adapter on the UI thread. The append flag is passed to
 * setTrips unchanged.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.trip.TripList;

class TripListAddTripsRunnable implements Runnable {
    final PersonalTripListActivity activity;
    final TripList tripList;
    final boolean append;
    TripListAddTripsRunnable(PersonalTripListActivity activity,TripList tripList,boolean append){
        this.activity=activity;
        this.tripList=tripList;
        this.append=append;
    }
    @Override
    public void run() {
        activity.adapter.setTrips(tripList.list, append);
    }
}
