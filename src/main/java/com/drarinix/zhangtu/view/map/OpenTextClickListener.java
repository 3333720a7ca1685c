package com.drarinix.zhangtu.view.map;

import android.view.View;

/**
 * Sends a click on textView_open to CurrentScenicView.onClick.
 */
class OpenTextClickListener implements View.OnClickListener {
    final CurrentScenicView$$ViewBinder binder;
    final CurrentScenicView target;

    OpenTextClickListener(CurrentScenicView$$ViewBinder binder, CurrentScenicView target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
