package com.drarinix.zhangtu.activity;

import android.os.Message;

import com.drarinix.core.net.RequestCallback;

/**
 * The nearby-POI request's callbacks, passed to the screen's handler so they run on its looper;
 * the codes match NaviHandler.
 */
class RouteRequestCallback implements RequestCallback {
    final ScenicNavigationActivity activity;

    RouteRequestCallback(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure() {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String response) {
        Message message = activity.handler.obtainMessage(2, response);
        message.sendToTarget();
    }
}
