package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Shows a toast on the login screen with the given text and duration type; it is meant to be
 * posted to the UI thread.
 */
class LoginToastRunnable implements Runnable {
    final LoginActivity activity;

    final String message;

    final int duration;

    LoginToastRunnable(LoginActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
