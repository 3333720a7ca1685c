/*
 * Binds a loaded Record to the record detail screen. It refreshes favourite and like state, then
 * fills the top info, picture group and content views.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.Record;

class RecordDetailInfoUpdateTask implements Runnable {
    final RecordDetailActivity activity;
    final Record record;

    RecordDetailInfoUpdateTask(RecordDetailActivity recordDetailActivity, Record record) {
        this.activity = recordDetailActivity;
        this.record = record;
    }

    @Override
    public void run() {
        this.activity.refreshFavState();
        this.activity.refreshLikeIcon(record);
        this.activity.topInfoView.setData(this.record, this.activity);
        this.activity.picGroupView.setData(this.record);
        // Pictures become tappable only here, once a record has been bound.
        this.activity.picGroupView.setImageClickable(true);
        this.activity.contentInfoView.bindRecord(this.record, true, false);
    }
}
