/*
 * Holds the rank screen and, when run, calls clear on its adapter; nothing else is reset.
 */
package com.drarinix.zhangtu.activity;

class RankListRefreshTask implements Runnable {
    final RankActivity activity;

    RankListRefreshTask(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    /**
     * Clears the adapter's data.
     */
    @Override
    public void run() {
        activity.adapter.clear();
    }
}
