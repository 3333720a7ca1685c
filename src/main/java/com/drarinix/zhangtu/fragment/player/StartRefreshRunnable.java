/*
 * Posted by NewPlayerFragmentCallback's onStart to the refresh layout, and turns the request
 * screen's pull-to-refresh spinner on from that layout's queue.
 */
package com.drarinix.zhangtu.fragment.player;

class StartRefreshRunnable implements Runnable {

    final NewPlayerFragmentCallback callback;
    StartRefreshRunnable(NewPlayerFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.swipeRefreshLayout.setRefreshing(true);
    }
}
