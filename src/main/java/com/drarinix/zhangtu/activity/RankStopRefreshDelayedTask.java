/*
 * Second step of stopping the rank refresh: it turns the spinner off, reaching refreshLayout
 * through the outer task's activity.
 */
package com.drarinix.zhangtu.activity;

class RankStopRefreshDelayedTask implements Runnable {
    final RankStopRefreshTask outer;

    RankStopRefreshDelayedTask(RankStopRefreshTask rankStopRefreshTask) {
        this.outer = rankStopRefreshTask;
    }

    @Override
    public void run() {
        this.outer.activity.refreshLayout.setRefreshing(false);
    }
}
