package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's back button closes the settings.
 */
class ExploreSettingBackListener implements View.OnClickListener {
    final ExploreSettingActivity activity;

    ExploreSettingBackListener(ExploreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
