/*
 * Turns the privilege list's refresh indicator on; HidePrivilegeRefreshRunnable, queued by
 * PrivilegeRefreshPoster, turns it off.
 */
package com.drarinix.zhangtu.activity;

class PrivilegeShowRefreshRunnable implements Runnable {

    final OptimalPrivilegeListActivity activity;

    PrivilegeShowRefreshRunnable(OptimalPrivilegeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
