/*
 * Runnable handed to runOnUi when a friend-list request fails: it clears the loading flag so
 * loadPlayers can send again, hides the spinner and reports the error.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.R;

class PlayerLoadFailedRunnable implements Runnable {

    final PlayerMainCallback callback;
    PlayerLoadFailedRunnable(PlayerMainCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.loading = false;
        callback.fragment.hideRefreshing();
        callback.fragment.showMessageRes(R.string.str_net_failed);
    }
}
