/*
 * Treats a click on the POI list's back control as a device back press on the host activity.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripListPoiBackListener implements View.OnClickListener {

    final TripListPoiFragment fragment;

    TripListPoiBackListener(TripListPoiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
