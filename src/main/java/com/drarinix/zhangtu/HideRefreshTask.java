/*
 * hideLoaddingDialog runs this on the UI thread. Unless the swipe layout is missing or the
 * activity is finishing, it schedules DelayedStopRefreshTask to clear the spinner.
 */
package com.drarinix.zhangtu;

class HideRefreshTask implements Runnable {
    final RankListActivity activity;

    HideRefreshTask(RankListActivity rankListActivity) {
        this.activity = rankListActivity;
    }

    @Override
    public void run() {
        if (activity.swipeRefreshLayout == null || activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.postDelayed(new DelayedStopRefreshTask(this), 100L);
    }
}
