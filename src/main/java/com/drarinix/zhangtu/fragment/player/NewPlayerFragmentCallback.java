/*
 * Network callback for loading a page of friend requests. onStart posts a runnable that turns the
 * spinner on, and failure or the reply body go to runOnUi runnables that stop the spinner.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.core.net.RequestCallback;

class NewPlayerFragmentCallback implements RequestCallback {

    final NewPlayerFragment fragment;
    NewPlayerFragmentCallback(NewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.swipeRefreshLayout.post(new StartRefreshRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new ShowNetFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        fragment.runOnUi(new LoadNewPlayersRunnable(this, json));
    }
}
