package com.drarinix.zhangtu.activity;

class RecordDetailLikesRefreshTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailLikesRefreshTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    /**
     * Makes the like adapter refresh its items.
     */
    @Override
    public void run() {
        this.activity.likeAdapter.refresh();
    }
}
