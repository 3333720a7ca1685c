/*
 * Share click handler that passes every item of the fragment's scenic adapter, with the value 3,
 * to TripPoiLauncher.launchTripAddPoi.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.utils.TripPoiLauncher;

class BestMonthShareClickListener implements View.OnClickListener {

    final BestMonthFragment fragment;

    BestMonthShareClickListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TripPoiLauncher.launchTripAddPoi(fragment.getActivity(), fragment.scenicAdapter.getItems(), 3);
    }

}
