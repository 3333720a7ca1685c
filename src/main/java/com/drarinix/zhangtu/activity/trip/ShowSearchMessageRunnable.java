/*
 * Carries a message and duration for the search activity. When run, it hands both unchanged to
 * ToastUtil.showByType on whichever thread runs it.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowSearchMessageRunnable implements Runnable {

    final SearchTripActivity activity;
    final String message;
    final int duration;

    ShowSearchMessageRunnable(SearchTripActivity activity, String message, int duration) {

        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {

        ToastUtil.showByType(message, duration);
    }
}
