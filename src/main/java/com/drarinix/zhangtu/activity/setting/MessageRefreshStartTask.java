package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns on the message settings screen's swipe spinner when run, so the change can
 * be queued as a task.
 */
class MessageRefreshStartTask implements Runnable {

    final SettingMessageActivity activity;

    MessageRefreshStartTask(SettingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(true);
    }

}
