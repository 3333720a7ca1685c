package com.drarinix.zhangtu.activity;

class RankListRefreshTask implements Runnable {
    final RankActivity activity;

    RankListRefreshTask(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    /**
     * Makes the adapter refresh its current data.
     */
    @Override
    public void run() {
        activity.adapter.refreshData();
    }
}
