package com.drarinix.zhangtu.activity;

class RecordDetailCommentRefreshTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailCommentRefreshTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    /**
     * Makes the comment adapter refresh its items.
     */
    @Override
    public void run() {
        this.activity.commentAdapter.refresh();
    }
}
