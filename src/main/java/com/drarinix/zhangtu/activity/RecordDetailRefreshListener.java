/*
 * Pull-to-refresh listener for the record detail screen. It reloads the record, the comments or
 * the likes, depending on what is loaded and which tab is shown.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

class RecordDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecordDetailActivity activity;

    RecordDetailRefreshListener(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onRefresh() {
        if (this.activity.currentRecord == null) { // opened by its id and not loaded (out of reach): the pull asks for it again
            this.activity.presenter.loadRecordDetail(this.activity.getIntent().getStringExtra("recordid"));
        } else if (this.activity.commentNearIcon.getVisibility() == View.VISIBLE) {
            // The page resets to 1 and refresh is true, so the first page is requested again.
            this.activity.commentPage = 1;
            this.activity.presenter.loadComments(1, this.activity.commentPage, 10, true);
        } else {
            // The likes page also restarts at 1, with refresh set to true.
            this.activity.likePage = 1;
            this.activity.presenter.loadLikes(this.activity.currentRecord.record_id, this.activity.likePage, true);
        }
    }
}
