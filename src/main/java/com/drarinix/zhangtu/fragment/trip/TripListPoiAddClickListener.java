/*
 * Opens the map screen for adding places, passing the POI list adapter's current items and the
 * fixed argument 1 to TripAddPoiMapActivity.launch.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripAddPoiMapActivity;

class TripListPoiAddClickListener implements View.OnClickListener {

    final TripListPoiFragment fragment;

    TripListPoiAddClickListener(TripListPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TripAddPoiMapActivity.launch(fragment.getActivity(), fragment.adapter.getItems()
                , 1);
    }
}
