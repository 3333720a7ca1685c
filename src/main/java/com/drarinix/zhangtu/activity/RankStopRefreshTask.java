/*
 * Runnable that schedules the end of the rank screen's refresh spinner.
 */
package com.drarinix.zhangtu.activity;

class RankStopRefreshTask implements Runnable {
    final RankActivity activity;

    RankStopRefreshTask(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    @Override
    public void run() {
        // Skips when the layout is null or the activity is finishing; otherwise it turns the
        // spinner off 100 ms later.
        if (this.activity.refreshLayout != null && !this.activity.isFinishing()) {
            this.activity.refreshLayout.postDelayed(new RankStopRefreshDelayedTask(this), 100L);
        }
    }
}
