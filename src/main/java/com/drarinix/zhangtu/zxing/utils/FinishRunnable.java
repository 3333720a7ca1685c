package com.drarinix.zhangtu.zxing.utils;

import android.app.Activity;

/**
 * Closes the activity unless it is already closing.
 */
final class FinishRunnable implements Runnable {

    private final Activity activity;

    FinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
