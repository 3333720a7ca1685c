/*
 * Shows SelectTripActivity's loading view, but only if it exists, is not already showing, and the
 * activity is not finishing.
 */
package com.drarinix.zhangtu.activity;

class ShowProgressRunnable implements Runnable {
    final SelectTripActivity activity;

    ShowProgressRunnable(SelectTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!(activity.loadingView == null || activity.loadingView.isShowing() || activity.isFinishing())) {
            activity.loadingView.show();
        }
    }
}
