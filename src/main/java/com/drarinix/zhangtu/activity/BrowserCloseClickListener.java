/*
 * Close button of BrowserActivity: ends the activity at once, however deep the WebView history is.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class BrowserCloseClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserCloseClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
