package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns off the set-password screen's swipe spinner when run, so the change can be
 * queued as a task.
 */
class SetPasswordRefreshStopTask implements Runnable {

    final SettingSetPasswordActivity activity;

    SetPasswordRefreshStopTask(SettingSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(false);
    }

}
