/*
 * Runnable that carries a message and a duration code to the UI thread and shows them there as a
 * toast through ToastUtil.showByType, so that code running on other threads can report results.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowToastRunnable implements Runnable {
    final PersonalMessageActivity activity;

    final String message;

    final int duration;

    ShowToastRunnable(PersonalMessageActivity messageActivity, String message, int duration) {
        activity = messageActivity;
        this.message = message;
        this.duration = duration;
    }


    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
