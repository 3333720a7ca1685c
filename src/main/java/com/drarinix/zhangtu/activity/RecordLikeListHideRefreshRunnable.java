package com.drarinix.zhangtu.activity;

/**
 * Hides the pull-to-refresh indicator, which serves as the loading state.
 */
class RecordLikeListHideRefreshRunnable implements Runnable {
    final RecordLikeListActivity activity;

    RecordLikeListHideRefreshRunnable(RecordLikeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.layout_swipe != null) {
            activity.layout_swipe.setRefreshing(false);
        }
    }
}
