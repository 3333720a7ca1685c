/*
 * Stops the swipe refresh spinner. It is a runnable so it can be posted to the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

class OtherHideRefreshRunnable implements Runnable {
    final PersonalOtherActivity activity;
    OtherHideRefreshRunnable(PersonalOtherActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.swipeRefresh.setRefreshing(false);
    }
}
