/*
 * Turns off the privilege list's refresh indicator, reading the layout through the poster that
 * queued this runnable.
 */
package com.drarinix.zhangtu.activity;

class HidePrivilegeRefreshRunnable implements Runnable {

    final PrivilegeRefreshPoster parent;

    HidePrivilegeRefreshRunnable(PrivilegeRefreshPoster parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.refreshLayout.setRefreshing(false);
    }
}
