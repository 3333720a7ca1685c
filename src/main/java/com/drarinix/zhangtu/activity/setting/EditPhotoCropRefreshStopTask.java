package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns off the photo-crop screen's refresh spinner when run, so the change can be
 * queued as a task.
 */
class EditPhotoCropRefreshStopTask implements Runnable {

    final SettingEditPhotoCropActivity activity;

    EditPhotoCropRefreshStopTask(SettingEditPhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }

}
