package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Runnable that shows a toast with a fixed message and type through ToastUtil.showByType when run.
 * This lets the photo-crop screen queue a toast as a task.
 */
class EditPhotoCropToastTask implements Runnable {

    final SettingEditPhotoCropActivity activity;
    final String message;
    final int duration;

    EditPhotoCropToastTask(SettingEditPhotoCropActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }

}
