/*
 * Carries a message and duration for the trip list fragment. When run, it passes both unchanged to
 * ToastUtil.showByType on the thread that runs it.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowTripListMessageRunnable implements Runnable {

    final TripListFragment fragment;
    final String message;
    final int duration;

    ShowTripListMessageRunnable(TripListFragment fragment, String message, int duration) {

        this.fragment = fragment;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
