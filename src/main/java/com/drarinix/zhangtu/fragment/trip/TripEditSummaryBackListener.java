/*
 * Treats a click on the summary editor's back control as a device back press on the host activity.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripEditSummaryBackListener implements View.OnClickListener {

    final TripEditSummaryFragment fragment;

    TripEditSummaryBackListener(TripEditSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
