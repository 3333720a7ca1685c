package com.drarinix.zhangtu.activity.personal;

import android.app.Activity;

/**
 * Wraps finish in a Runnable so it can be posted to the UI thread.
 */
class FinishRunnable implements Runnable {
    final Activity activity;

    FinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
