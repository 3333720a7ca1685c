package com.drarinix.zhangtu.view;

import android.view.View;

/**
 * Sends a click on layout_root to PublishFinishDialog.onClick.
 */
class RootClickListener implements View.OnClickListener {
    final PublishFinishDialog$$ViewBinder binder;
    final PublishFinishDialog target;

    RootClickListener(PublishFinishDialog$$ViewBinder binder, PublishFinishDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
