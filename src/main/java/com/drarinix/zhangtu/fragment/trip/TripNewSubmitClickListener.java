/*
 * Submit button of the new-trip screen: for a logged-in user the input is checked, built into trip
 * JSON and sent, in that order; otherwise the login screen opens.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.AppContext;

class TripNewSubmitClickListener implements View.OnClickListener {

    final TripNewFragment fragment;

    TripNewSubmitClickListener(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppContext.isLogin()) {
            if (fragment.checkInput()) {
                fragment.buildTripJson();
                fragment.submitTrip();
            }
        } else {
            AppContext.launchLogin(fragment.getActivity());
        }
    }
}
