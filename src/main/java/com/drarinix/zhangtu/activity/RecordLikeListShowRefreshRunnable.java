package com.drarinix.zhangtu.activity;

/**
 * Shows the pull-to-refresh indicator, which serves as the loading state.
 */
class RecordLikeListShowRefreshRunnable implements Runnable {
    final RecordLikeListActivity activity;

    RecordLikeListShowRefreshRunnable(RecordLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.layout_swipe != null) {
            activity.layout_swipe.setRefreshing(true);
        }
    }
}
