/*
 * Runnable that turns on the edit-phone screen's refresh spinner when run, so the change can be
 * queued as a task.
 */
package com.drarinix.zhangtu.activity.setting;

class EditPhoneRefreshStartTask implements Runnable {

    final SettingEditPhoneActivity activity;

    EditPhoneRefreshStartTask(SettingEditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

}
