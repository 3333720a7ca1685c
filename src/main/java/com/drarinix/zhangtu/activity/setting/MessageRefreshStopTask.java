package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns off the message settings screen's swipe spinner when run, so the change can
 * be queued as a task.
 */
class MessageRefreshStopTask implements Runnable {

    final SettingMessageActivity activity;

    MessageRefreshStopTask(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(false);
    }

}
