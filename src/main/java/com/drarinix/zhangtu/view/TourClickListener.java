package com.drarinix.zhangtu.view;

import android.view.View;

/**
 * Sends a click on btn_view_tour to PublishFinishDialog.onClick.
 */
class TourClickListener implements View.OnClickListener {
    final PublishFinishDialog$$ViewBinder binder;
    final PublishFinishDialog target;

    TourClickListener(PublishFinishDialog$$ViewBinder binder, PublishFinishDialog target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onClick(view);
    }
}
