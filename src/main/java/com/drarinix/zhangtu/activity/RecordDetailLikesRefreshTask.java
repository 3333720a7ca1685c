/*
 * Holds the record detail screen and, when run, calls clearLikes on its like adapter; likePage is
 * not reset.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailLikesRefreshTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailLikesRefreshTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    /**
     * Empties the like adapter.
     */
    @Override
    public void run() {
        this.activity.likeAdapter.clearLikes();
    }
}
