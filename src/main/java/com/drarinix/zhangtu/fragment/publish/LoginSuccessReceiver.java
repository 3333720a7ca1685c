/*
 * Reacts to the login-success broadcast: it shows the trip loading state, asks the publisher for
 * the trip list and starts waiting for it. Other actions are ignored.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class LoginSuccessReceiver extends BroadcastReceiver {
    final PublishCommentFragment fragment;

    LoginSuccessReceiver(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)) {
            fragment.showTripLoading();
            // locationUpdated is cleared before trips are requested, so CommentLoginWaitThread waits for
            // the new result.
            fragment.locationUpdated = false;
            fragment.publisher.requestTripList();
            // The wait begins after the request is sent, with the flag already cleared above.
            fragment.waitForTrip();
        }
    }
}
