/*
 * Carries a message and duration for the record list activity. When run, it passes both unchanged
 * to ToastUtil.showByType on the thread that runs it.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowRecordMessageRunnable implements Runnable {

    final TripRecordListActivity activity;
    final String message;
    final int duration;

    ShowRecordMessageRunnable(TripRecordListActivity activity, String message, int duration) {

        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {

        ToastUtil.showByType(message, duration);
    }
}
