/*
 * Forwards the route request's lifecycle to the UI handler as message codes: 0 at start, 1 on
 * failure, and 2 on success with the response as obj, so PoiNavigationHandler does the work on its
 * looper's thread.
 */
package com.drarinix.zhangtu.activity;

import android.os.Message;

import com.drarinix.core.net.RequestCallback;

class PoiNavigationTaskCallback implements RequestCallback {

    final PoiNavigationActivity activity;

    PoiNavigationTaskCallback(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure() {
        this.activity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String response) {
        Message message = this.activity.uiHandler.obtainMessage(2, response);
        message.sendToTarget();
    }
}
