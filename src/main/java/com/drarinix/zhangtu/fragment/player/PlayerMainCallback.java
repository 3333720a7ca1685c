/*
 * Network callback for the friend-list load. onStart posts a runnable that shows the spinner only
 * if the load is still pending. Failure and the reply go to runOnUi runnables, and both of them
 * clear the loading flag.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.core.net.RequestCallback;

class PlayerMainCallback implements RequestCallback {

    final PlayerMainFragment fragment;
    PlayerMainCallback(PlayerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.swipeRefreshLayout.post(new ShowRefreshingRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new PlayerLoadFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        fragment.runOnUi(new PlayerLoadedRunnable(this, json));
    }
}
