/*
 * Runnable that starts the report screen's pull-to-refresh spinner each time it is run.
 */
package com.drarinix.zhangtu.activity;

class ShowRefreshRunnable implements Runnable {
    final ReportActivity activity;

    ShowRefreshRunnable(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
