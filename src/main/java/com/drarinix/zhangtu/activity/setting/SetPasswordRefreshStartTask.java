package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns on the set-password screen's swipe spinner when run, so the change can be
 * queued as a task.
 */
class SetPasswordRefreshStartTask implements Runnable {

    final SettingSetPasswordActivity activity;

    SetPasswordRefreshStartTask(SettingSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(true);
    }

}
