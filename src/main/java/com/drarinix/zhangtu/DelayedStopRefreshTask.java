/*
 * Stops the refresh spinner of the activity held by the HideRefreshTask that posted it, 100 ms
 * later.
 */
package com.drarinix.zhangtu;

class DelayedStopRefreshTask implements Runnable {
    final HideRefreshTask hideTask;

    DelayedStopRefreshTask(HideRefreshTask hideRefreshTask) {
        this.hideTask = hideRefreshTask;
    }

    @Override
    public void run() {
        hideTask.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
