/*
 * Stops the activity's pull-to-refresh spinner. It is a runnable so it can be posted to the UI
 * thread.
 */
package com.drarinix.zhangtu.activity.personal;

class MessageShareHideRefreshRunnable implements Runnable {
    final PersonalMessageShareActivity activity;

    MessageShareHideRefreshRunnable(PersonalMessageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
