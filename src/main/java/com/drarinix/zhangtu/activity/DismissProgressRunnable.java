/*
 * Hides SelectTripActivity's loading view, but only when it exists, is showing, and the activity
 * is not finishing.
 */
package com.drarinix.zhangtu.activity;

class DismissProgressRunnable implements Runnable {
    final SelectTripActivity activity;

    DismissProgressRunnable(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingView != null && activity.loadingView.isShowing() && !activity.isFinishing()) {
            activity.loadingView.dismiss();
        }
    }
}
