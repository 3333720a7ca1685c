package com.drarinix.zhangtu.fragment.player;

/**
 * Enables and shows the refresh spinner once the request starts.
 */
class ShowRefreshingRunnable implements Runnable {

    final PlayerMainCallback callback;
    ShowRefreshingRunnable(PlayerMainCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showRefreshing();
    }
}
