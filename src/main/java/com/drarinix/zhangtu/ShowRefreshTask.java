/*
 * showLoaddingDialog posts this to the swipe layout; when run, it turns the refresh spinner on.
 */
package com.drarinix.zhangtu;

class ShowRefreshTask implements Runnable {
    final RankListActivity activity;

    ShowRefreshTask(RankListActivity rankListActivity) {
        this.activity = rankListActivity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
