package com.drarinix.zhangtu.view.map;

import android.view.View;

/**
 * Sends a click on draweeview_bk to CurrentScenicView.onClick.
 */
class BackgroundClickListener implements View.OnClickListener {
    final CurrentScenicView$$ViewBinder binder;
    final CurrentScenicView target;

    BackgroundClickListener(CurrentScenicView$$ViewBinder binder, CurrentScenicView target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
