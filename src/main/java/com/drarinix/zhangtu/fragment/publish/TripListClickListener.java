package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

class TripListClickListener implements View.OnClickListener {
    final PublishTripListFragment fragment;

    TripListClickListener(PublishTripListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The close button leaves the trip list; the view itself is not used.
     */
    public void onClick(View view) {
        this.fragment.goBack();
    }
}
