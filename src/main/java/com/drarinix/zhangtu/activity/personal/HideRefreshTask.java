/*
 * Runnable that stops the refresh spinner on the activity's swipeRefreshLayout, so that field must
 * be set before it runs.
 */
package com.drarinix.zhangtu.activity.personal;

class HideRefreshTask implements Runnable {
    final PersonalMessageLikeActivity activity;

    HideRefreshTask(PersonalMessageLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
