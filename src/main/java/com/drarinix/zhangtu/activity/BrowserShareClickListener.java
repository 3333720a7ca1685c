/*
 * Share button of BrowserActivity: runs the loaded page's JavaScript htmllocal.share through
 * loadUrl, so the page must define that function.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class BrowserShareClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserShareClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl("javascript:htmllocal.share()");
    }
}
