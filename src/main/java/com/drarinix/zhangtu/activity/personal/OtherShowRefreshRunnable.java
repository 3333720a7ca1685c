/*
 * Starts the swipe refresh spinner. It is a runnable so it can be posted to the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

class OtherShowRefreshRunnable implements Runnable {
    final PersonalOtherActivity activity;
    OtherShowRefreshRunnable(PersonalOtherActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.swipeRefresh.setRefreshing(true);
    }
}
