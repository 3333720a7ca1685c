/*
 * Loads saved trips from the database off the UI thread and parses each row's JSON into a Trip. It
 * then posts the trips, together with the raw rows, to the fragment through FavTripResultRunnable.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.db.DBUtils;
import com.drarinix.zhangtu.bean.db.FavTrip;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class FavTripLoadThread extends Thread {
    final PersonalFavTripFragment fragment;
    FavTripLoadThread(PersonalFavTripFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        final List<FavTrip> favList = DBUtils.getTripFav(fragment.getActivity());
        if (favList == null) {
            return;
        }
        final ArrayList list = new ArrayList();
        for (FavTrip trip : favList) {
            Trip temp = JsonUtil.fromJson(trip.getTrip_json(), Trip.class);
            // Rows whose JSON yields null are left out, so the shown list can be shorter than the
            // row list. For example, three rows with one unreadable give two trips.
            if (temp != null) {
                list.add(temp);
            }
        }

        fragment.runOnUiThreadSafe(new FavTripResultRunnable(this, list, favList));
    }
}
