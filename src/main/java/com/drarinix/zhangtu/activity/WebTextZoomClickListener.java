/*
 * Each tap raises WebActivity's text zoom by 10 percent, wrapping back to 100 after 140.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class WebTextZoomClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebTextZoomClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int textZoom = this.activity.webView.getSettings().getTextZoom();
        // Starting from 100, taps give 110, 120, 130, 140, then 100. Any value above 140 also
        // resets to 100.
        if (textZoom >= 140) {
            textZoom = 100;
        } else {
            textZoom += 10;
        }
        this.activity.webView.getSettings().setTextZoom(textZoom);
    }
}
