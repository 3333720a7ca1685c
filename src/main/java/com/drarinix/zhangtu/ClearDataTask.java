/*
 * Runnable that RankListActivity.cleardata runs on the UI thread to empty the rank adapter.
 */
package com.drarinix.zhangtu;

class ClearDataTask implements Runnable {
    final RankListActivity activity;

    ClearDataTask(RankListActivity rankListActivity) {
        this.activity = rankListActivity;
    }

    @Override
    public void run() {
        activity.adapter.clear();
    }
}
