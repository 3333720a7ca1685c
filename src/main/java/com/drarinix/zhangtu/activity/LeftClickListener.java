package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's back button closes the screen.
 */
class LeftClickListener implements View.OnClickListener {
    final ScenicNavigationActivity activity;

    LeftClickListener(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
