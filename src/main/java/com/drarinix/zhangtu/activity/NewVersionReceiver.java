/*
 * Broadcast receiver for SplashActivity that re-runs its initData when a new-version broadcast
 * arrives. Any other action is ignored.
 */
package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;

class NewVersionReceiver extends BroadcastReceiver {
    final SplashActivity activity;

    NewVersionReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // With the constant on the left of equals, a null action is ignored rather than throwing.
        if (AppContext.INTENT_ACTION_NEW_VERSION.equals(action)) {
            this.activity.initData();
        }
    }
}
