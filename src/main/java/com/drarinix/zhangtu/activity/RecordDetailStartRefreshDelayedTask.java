/*
 * Second step of starting the record detail refresh: it turns the spinner on through the outer
 * task's activity.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailStartRefreshDelayedTask implements Runnable {
    final RecordDetailStartRefreshTask outer;

    RecordDetailStartRefreshDelayedTask(RecordDetailStartRefreshTask recordDetailStartRefreshTask) {
        this.outer = recordDetailStartRefreshTask;
    }

    @Override
    public void run() {
        this.outer.activity.refreshLayout.setRefreshing(true);
    }
}
