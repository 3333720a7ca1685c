/*
 * Sets refreshing to true; the matching off switch is HideDestinationRefreshRunnable, queued by
 * DestinationRefreshPoster.
 */
package com.drarinix.zhangtu.activity;

/**
 * 显示刷新控件
 */

class ShowDestinationRefreshRunnable implements Runnable {

    final OptimalDestinationListActivity activity;

    ShowDestinationRefreshRunnable(OptimalDestinationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
