/*
 * Forwards a back-control click on the join-check edit screen to the host activity's back
 * handling.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class TripAuthEditBackClickListener implements View.OnClickListener {

    final TripAuthEditFragment fragment;

    TripAuthEditBackClickListener(TripAuthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
