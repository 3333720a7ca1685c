/*
 * Treats a click on the new-trip screen's back control as a device back press on the host
 * activity.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripNewBackListener implements View.OnClickListener {

    final TripNewFragment fragment;

    TripNewBackListener(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
