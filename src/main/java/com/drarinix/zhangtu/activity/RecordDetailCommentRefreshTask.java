/*
 * Runnable on the record detail screen that calls clearComments on the comment adapter, leaving
 * commentPage and the like list untouched.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailCommentRefreshTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailCommentRefreshTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    /**
     * Empties the comment adapter.
     */
    @Override
    public void run() {
        this.activity.commentAdapter.clearComments();
    }
}
