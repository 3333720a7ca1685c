/*
 * Close button of WebActivity: ends the activity directly with no further checks.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
