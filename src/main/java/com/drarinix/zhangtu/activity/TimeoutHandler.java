package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 arrives 8 s after the last showLoading: route results that come later are dropped
 * (routeSuspended) and the loading dialog closes. Choosing a route mode clears the flag.
 */
final class TimeoutHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ScenicNavigationActivity.routeSuspended = true;
            ScenicNavigationActivity.loadingDialog.hide();
        }
    }
}
