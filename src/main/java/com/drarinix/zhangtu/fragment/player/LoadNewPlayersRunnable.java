/*
 * Runnable handed to runOnUi when a page of friend requests arrives: it stops the pull-to-refresh
 * spinner, then passes the body to handleResponse.
 */
package com.drarinix.zhangtu.fragment.player;

class LoadNewPlayersRunnable implements Runnable {

    final NewPlayerFragmentCallback callback;
    final String json;
    LoadNewPlayersRunnable(NewPlayerFragmentCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.fragment.swipeRefreshLayout.setRefreshing(false);
        callback.fragment.handleResponse(json);
    }
}
