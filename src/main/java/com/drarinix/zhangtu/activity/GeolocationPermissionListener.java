package com.drarinix.zhangtu.activity;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Passes the user's dialog choice to the WebView location callback and records it in isLoading.
 * Closing the dialog without a button (back, a tap outside) answers as Cancel does.
 */
class GeolocationPermissionListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final BrowserChromeClient chromeClient;
    final GeolocationPermissions.Callback callback;
    final String origin;

    GeolocationPermissionListener(BrowserChromeClient chromeClient, GeolocationPermissions.Callback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Any other button
        // invokes nothing.
        if (-1 == which) {
            // isLoading is set first so that later prompts get the same answer.
            this.chromeClient.activity.isLoading = true;
            this.callback.invoke(this.origin, true, true);
        } else if (-2 == which) {
            this.chromeClient.activity.isLoading = false;
            this.callback.invoke(this.origin, false, false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, -2);
    }
}
