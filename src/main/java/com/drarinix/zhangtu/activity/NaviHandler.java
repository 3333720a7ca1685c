package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the nearby-POI request's steps on the UI thread: 0 shows the loading dialog, 1 hides it,
 * 2 hands the reply (a String in obj) to handleNavPoiResult. Messages arriving after the screen
 * started finishing are dropped.
 */
class NaviHandler extends Handler {
    final ScenicNavigationActivity activity;

    NaviHandler(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 0:
                    activity.showLoading();
                    break;
                case 1:
                    activity.hideLoading();
                    break;
                case 2:
                    activity.handleNavPoiResult((String) msg.obj);
                    break;
            }
        }
    }
}
