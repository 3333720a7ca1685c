package com.drarinix.zhangtu.view;

import android.view.View;

/**
 * Sends a click on btn_publish_comment to PublishFinishDialog.onClick.
 */
class PublishCommentClickListener implements View.OnClickListener {
    final PublishFinishDialog$$ViewBinder binder;
    final PublishFinishDialog target;

    PublishCommentClickListener(PublishFinishDialog$$ViewBinder binder, PublishFinishDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
