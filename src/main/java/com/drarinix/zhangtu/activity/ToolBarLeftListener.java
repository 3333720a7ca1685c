package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.view.View;

/**
 * The tool bar's back button closes the screen.
 */
class ToolBarLeftListener implements View.OnClickListener {
    final Activity activity;

    ToolBarLeftListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
