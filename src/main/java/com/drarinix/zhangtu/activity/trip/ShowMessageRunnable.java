/*
 * Carries a message and duration for the comment activity. When run, it hands both unchanged to
 * ToastUtil.showByType, so the toast appears on whichever thread runs it.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowMessageRunnable implements  Runnable {

    final TripOrRecordCommentActivity activity;
    final String message;
    final int duration;

    ShowMessageRunnable(TripOrRecordCommentActivity activity, String message, int duration) {

        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
