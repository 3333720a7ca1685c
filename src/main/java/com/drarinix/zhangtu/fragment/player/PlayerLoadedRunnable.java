/*
 * Runnable handed to runOnUi when the friend list arrives: it clears the loading flag so later
 * loads can go out, hides the spinner, then parses and shows the reply.
 */
package com.drarinix.zhangtu.fragment.player;

class PlayerLoadedRunnable implements Runnable {

    final PlayerMainCallback callback;
    final String json;
    PlayerLoadedRunnable(PlayerMainCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.fragment.loading = false;
        callback.fragment.hideRefreshing();
        callback.fragment.handleResponse(json);
    }
}
