/*
 * Runnable that shows the pull-to-refresh spinner of the personal message activity; it touches a
 * view, so it must run on the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

class ShowRefreshingRunnable implements Runnable {
    final PersonalMessageActivity activity;

    ShowRefreshingRunnable(PersonalMessageActivity messageActivity) {
        activity = messageActivity;
    }


    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
