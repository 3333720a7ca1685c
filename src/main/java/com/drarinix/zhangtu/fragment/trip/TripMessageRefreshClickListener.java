/*
 * Click handler on the trip message screen that calls the fragment's goBack, whatever view was
 * clicked.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripMessageRefreshClickListener implements View.OnClickListener {

    final TripMessageFragment fragment;

    TripMessageRefreshClickListener(TripMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
