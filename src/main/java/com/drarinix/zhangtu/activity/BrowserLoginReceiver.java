package com.drarinix.zhangtu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * After a login broadcast, passes the stored user's uid into the open web page.
 * After a share made from the page's share_html, calls the page's callback.
 */
class BrowserLoginReceiver extends BroadcastReceiver {
    final BrowserActivity activity;

    BrowserLoginReceiver(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (AppContext.INTENT_ACTION_LOGIN_SUCCESS.equals(action)) {
            User user = SharedPreferencesUtil.getInstance().getUser();
            // Skipped when the WebView is gone or no user is stored.
            if (activity.webView != null && user != null) {
                // Calls the page's htmllocal.getuid function with the uid as a bare argument.
                activity.webView.loadUrl("javascript:htmllocal.getuid(" + user.uid + ")");
            }
        } else if ("share_success_reference".equals(action) && activity.webView != null && activity.shareCallback != null) {
            // A share made from the page's share_html: its callback hears it, once.
            activity.webView.loadUrl("javascript:" + activity.shareCallback + "(1)");
            activity.shareCallback = null;
        }
    }
}
