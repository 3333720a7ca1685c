package com.drarinix.zhangtu.navi;

import android.view.View;

class ToolBarLeftListener implements View.OnClickListener {
    final PoiNavigationActivity activity;

    ToolBarLeftListener(PoiNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pending route results are dropped before the screen closes.
        activity.stopNavi();
        activity.finish();
    }
}
