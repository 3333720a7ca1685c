/*
 * Forwards a back-control click on the pending-approval screen to the host activity's back
 * handling.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

class WaitForPassBackClickListener implements View.OnClickListener {

    final TripWaitForPassFragment fragment;

    WaitForPassBackClickListener(TripWaitForPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
