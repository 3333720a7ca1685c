package com.drarinix.zhangtu.fragment.trip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class TripLoginSuccessReceiver extends BroadcastReceiver {

    final TripNewFragment fragment;

    TripLoginSuccessReceiver(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A login success rebuilds and submits the trip straight away, after the same checkInput
        // as the submit button.
        if (AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action) && fragment.checkInput()) {
            fragment.buildTripJson();
            fragment.submitTrip();
        }
    }
}
