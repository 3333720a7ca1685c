package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's right button starts navigation along the planned route (bus routes only get a toast).
 */
class RightClickListener implements View.OnClickListener {
    final ScenicNavigationActivity activity;

    RightClickListener(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBusUnsupported();
    }
}
