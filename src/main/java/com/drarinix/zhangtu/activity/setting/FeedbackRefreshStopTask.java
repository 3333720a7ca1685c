package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns off the feedback screen's refresh spinner when run, so the change can be
 * queued as a task.
 */
class FeedbackRefreshStopTask implements Runnable {

    final SettingFeedbackActivity activity;

    FeedbackRefreshStopTask(SettingFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }

}
