/*
 * Starts the new-trip screen from the trip list's activity when its button is tapped.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.activity.trip.TripNewActivity;

class TripNewClickListener implements View.OnClickListener {
    final PublishTripListFragment fragment;

    TripNewClickListener(PublishTripListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        TripNewActivity.launch(this.fragment.getActivity());
    }
}
