package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The result card's button starts navigation along the planned route (bus routes only get a toast).
 */
class BeginNaviClickListener implements View.OnClickListener {
    final ScenicNavigationActivity activity;

    BeginNaviClickListener(ScenicNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBusUnsupported();
    }
}
