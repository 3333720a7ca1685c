/*
 * Schedules the destination list's refresh indicator to stop 100 ms later, and skips this when the
 * layout is null or the activity is finishing.
 */
package com.drarinix.zhangtu.activity;

class DestinationRefreshPoster implements  Runnable {

    final OptimalDestinationListActivity activity;

    DestinationRefreshPoster(OptimalDestinationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.refreshLayout != null && !activity.isFinishing()) {
            activity.refreshLayout.postDelayed(new HideDestinationRefreshRunnable(this), 100);
        }
    }
}
