/*
 * Holds a toast message and type value from SelectTripActivity so the toast can be shown later, on
 * whichever thread runs this Runnable.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowSelectTripToastRunnable implements Runnable {
    final SelectTripActivity activity;
    final String message;
    final int duration;

    ShowSelectTripToastRunnable(SelectTripActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
