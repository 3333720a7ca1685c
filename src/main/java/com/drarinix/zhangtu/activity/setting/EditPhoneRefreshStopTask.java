/*
 * Runnable that turns off the edit-phone screen's refresh spinner when run, so the change can be
 * queued as a task.
 */
package com.drarinix.zhangtu.activity.setting;

class EditPhoneRefreshStopTask implements Runnable {

    final SettingEditPhoneActivity activity;

    EditPhoneRefreshStopTask(SettingEditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }

}
