package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Runnable that shows a toast with a fixed message and type through ToastUtil.showByType when run.
 * This lets the feedback screen queue a toast as a task.
 */
class FeedbackToastTask implements Runnable {

    final SettingFeedbackActivity activity;
    final String message;
    final int duration;

    FeedbackToastTask(SettingFeedbackActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }

}
