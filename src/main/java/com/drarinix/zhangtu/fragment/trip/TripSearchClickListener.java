/*
 * Click handler on the trip search screen that calls the fragment's goBack when the bound view is
 * tapped.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripSearchClickListener implements View.OnClickListener {

    final TripSearchFragment fragment;

    TripSearchClickListener(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
