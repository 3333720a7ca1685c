/*
 * On message 0, sets the static suppressRouting flag and hides the shared static navigation
 * dialog; other messages are ignored.
 */
package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.Message;

final class PoiNavigationHideHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            PoiNavigationActivity.suppressRouting = true;
            PoiNavigationActivity.naviDialog.hide();
        }
    }
}
