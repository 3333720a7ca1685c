package com.drarinix.zhangtu.view.map;

import android.view.View;

/**
 * Sends a click on layout_root to CurrentScenicView.onClick.
 */
class LayoutRootClickListener implements View.OnClickListener {
    final CurrentScenicView$$ViewBinder binder;
    final CurrentScenicView target;

    LayoutRootClickListener(CurrentScenicView$$ViewBinder binder, CurrentScenicView target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
