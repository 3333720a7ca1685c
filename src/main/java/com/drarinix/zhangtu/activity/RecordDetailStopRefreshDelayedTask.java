/*
 * Second step of stopping the record detail refresh: it turns the spinner off through the outer
 * task's activity.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailStopRefreshDelayedTask implements Runnable {
    final RecordDetailStopRefreshTask outer;

    RecordDetailStopRefreshDelayedTask(RecordDetailStopRefreshTask recordDetailStopRefreshTask) {
        this.outer = recordDetailStopRefreshTask;
    }

    @Override
    public void run() {
        this.outer.activity.refreshLayout.setRefreshing(false);
    }
}
