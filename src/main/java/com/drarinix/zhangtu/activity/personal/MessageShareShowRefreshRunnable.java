/*
 * Starts the activity's pull-to-refresh spinner. It is packaged as a runnable for posting to the
 * UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

class MessageShareShowRefreshRunnable implements Runnable {
    final PersonalMessageShareActivity activity;

    MessageShareShowRefreshRunnable(PersonalMessageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
