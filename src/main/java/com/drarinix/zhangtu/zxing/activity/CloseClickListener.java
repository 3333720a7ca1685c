/*
 * Closes the scan screen when the toolbar's left button is tapped, through the activity's finish
 * that skips the exit animation.
 */
package com.drarinix.zhangtu.zxing.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
