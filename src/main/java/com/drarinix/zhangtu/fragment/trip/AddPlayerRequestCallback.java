/*
 * Callback for the invite request on the add-player screen: it shows the loading indicator on
 * start and routes failure or the reply body to runnables on the UI thread.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class AddPlayerRequestCallback implements RequestCallback {

    final TripAddNewPlayerFragment fragment;

    AddPlayerRequestCallback(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.swipeRefreshLayout.post(new AddPlayerShowRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new AddPlayerRequestFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        fragment.runOnUi(new AddPlayerRequestSuccessRunnable(this, json));
    }
}
