/*
 * Passes WebView page titles and geolocation prompts to BrowserActivity. Titles are shortened for
 * the toolbar and stored on the activity. A location request either opens a consent dialog
 * answered through GeolocationPermissionListener or is answered at once from the activity's flags.
 */
package com.drarinix.zhangtu.activity;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CustomDialog;

class BrowserChromeClient extends WebChromeClient {
    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Length is counted in code points so a surrogate pair is never split. A 10-code-point
        // title keeps its first 8 plus the ellipsis, while one of 9 or fewer stays whole.
        if (title.codePointCount(0, title.length()) > 9) {
            title = title.substring(0, title.offsetByCodePoints(0, 8)) + "···";
        }
        activity.toolBar.setTitle(title);
        activity.title = title;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // canRefresh is cleared before the first dialog, so the dialog shows at most once. Later
        // requests are granted or denied at once from isLoading, which the dialog's answer sets.
        if (activity.canRefresh) {
            activity.canRefresh = false;
            GeolocationPermissionListener listener = new GeolocationPermissionListener(this, callback, origin);
            new CustomDialog.Builder(activity).setTitle("地理位置授权").setMessage("允许掌途访问您的当前地理位置信息?")
                    .setPositiveButton(R.string.dialog_location_ok, listener)
                    .setNegativeButton(R.string.dialog_location_cancel, listener).show().setOnCancelListener(listener);
        } else if (activity.isLoading) {
            callback.invoke(origin, true, true);
        } else {
            callback.invoke(origin, false, false);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
