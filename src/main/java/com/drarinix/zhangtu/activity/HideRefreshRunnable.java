/*
 * Runnable that stops the report screen's pull-to-refresh spinner each time it is run.
 */
package com.drarinix.zhangtu.activity;

class HideRefreshRunnable implements Runnable {
    final ReportActivity activity;

    HideRefreshRunnable(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
