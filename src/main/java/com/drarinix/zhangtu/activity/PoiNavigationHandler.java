/*
 * Turns route request messages into screen actions: 0 shows the navigation dialog, 1 hides it, and
 * 2 parses the response string carried in obj.
 */
package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.Message;

class PoiNavigationHandler extends Handler {

    final PoiNavigationActivity activity;

    PoiNavigationHandler(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are dropped, and unknown codes are
        // ignored.
        if (!this.activity.isFinishing()) {
            switch (msg.what) {
                case 0:
                    this.activity.showNaviDialog();
                    break;
                case 1:
                    this.activity.hideNaviDialog();
                    break;
                case 2:
                    this.activity.parseNavPois((String) msg.obj);
                    break;
            }
        }
    }
}
