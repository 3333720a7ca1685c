/*
 * Back button of BrowserActivity: steps back through the WebView history, or closes the activity
 * when there is no earlier page.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class BrowserBackClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserBackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            // exposeApiTo runs before goBack, with the page being returned to.
            activity.exposeApiTo(activity.previousPage());
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
