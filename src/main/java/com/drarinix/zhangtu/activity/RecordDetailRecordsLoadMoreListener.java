/*
 * Load-more listener for the likes list; it requests page likePage of the current record's likes
 * with false as the last argument.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class RecordDetailRecordsLoadMoreListener implements LoadNextListener {

    final RecordDetailActivity activity;

    RecordDetailRecordsLoadMoreListener(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onLoadNext() {
        // Reads currentRecord.record_id, so it relies on the record having been loaded.
        this.activity.presenter.loadLikes(this.activity.currentRecord.record_id, this.activity.likePage, false);
    }
}
