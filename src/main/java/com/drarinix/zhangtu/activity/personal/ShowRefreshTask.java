/*
 * Runnable that turns on the refresh spinner of the activity's swipeRefreshLayout, the counterpart
 * of HideRefreshTask.
 */
package com.drarinix.zhangtu.activity.personal;

class ShowRefreshTask implements Runnable {
    final PersonalMessageLikeActivity activity;

    ShowRefreshTask(PersonalMessageLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
