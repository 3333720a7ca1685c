/*
 * Holds a toast message and type value from ShareActivity so the toast can be shown later, on
 * whichever thread runs this Runnable.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShareToastRunnable implements Runnable {
    final ShareActivity activity;
    final String message;
    final int duration;

    ShareToastRunnable(ShareActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
