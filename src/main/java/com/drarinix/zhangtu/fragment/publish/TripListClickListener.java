package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

class TripListClickListener implements View.OnClickListener {
    final PublishTripListFragment fragment;

    TripListClickListener(PublishTripListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any click reloads the trip list; the view itself is not used.
     */
    public void onClick(View view) {
        this.fragment.reloadTrips();
    }
}
