/*
 * Stops the destination list's refresh indicator, reaching the layout through the poster that
 * scheduled this runnable.
 */
package com.drarinix.zhangtu.activity;

class HideDestinationRefreshRunnable implements Runnable {

    final DestinationRefreshPoster parent;

    HideDestinationRefreshRunnable(DestinationRefreshPoster parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.refreshLayout.setRefreshing(false);
    }
}
