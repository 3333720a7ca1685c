/*
 * Runnable that shows the rank screen's refresh spinner by setting refreshing to true.
 */
package com.drarinix.zhangtu.activity;

class RankStartRefreshTask implements Runnable {
    final RankActivity activity;

    RankStartRefreshTask(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
