package com.drarinix.zhangtu.activity.setting;

/**
 * Runnable that turns on the photo-crop screen's refresh spinner when run, so the change can be
 * queued as a task.
 */
class EditPhotoCropRefreshStartTask implements Runnable {

    final SettingEditPhotoCropActivity activity;

    EditPhotoCropRefreshStartTask(SettingEditPhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

}
