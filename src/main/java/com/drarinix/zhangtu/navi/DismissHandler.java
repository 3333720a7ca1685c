package com.drarinix.zhangtu.navi;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 fires 8 s after showNaviTip: the tip is closed and later route results are dropped
 * until the route mode changes.
 */
final class DismissHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            PoiNavigationActivity.routeBusy = true;
            PoiNavigationActivity.naviTipDialog.dismiss();
        }
    }
}
