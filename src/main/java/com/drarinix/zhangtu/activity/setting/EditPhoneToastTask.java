package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Runnable that shows a toast with a fixed message and type through ToastUtil.showByType when run.
 * This lets the edit-phone screen queue a toast as a task.
 */
class EditPhoneToastTask implements Runnable {

    final SettingEditPhoneActivity activity;
    final String message;
    final int duration;

    EditPhoneToastTask(SettingEditPhoneActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }

}
