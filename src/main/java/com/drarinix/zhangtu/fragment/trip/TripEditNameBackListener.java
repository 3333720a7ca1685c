/*
 * Treats a click on the name editor's back control as a device back press on the host activity.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripEditNameBackListener implements View.OnClickListener {

    final TripEditNameFragment fragment;

    TripEditNameBackListener(TripEditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
