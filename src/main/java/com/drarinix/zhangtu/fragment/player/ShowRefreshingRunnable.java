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
        if (callback.fragment.loading) callback.fragment.showRefreshing(); // posted till the list is first drawn: a reply may have come first
    }
}
