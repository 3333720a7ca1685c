/*
 * Posted task that turns the nearby fragment's refresh spinner on or off, using the flag given at
 * construction.
 */
package com.drarinix.zhangtu.fragment;

class NearbyRefreshRunnable implements Runnable {

    final NearbyFragment fragment;

    final boolean refreshing;

    NearbyRefreshRunnable(NearbyFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(refreshing);
    }

}
