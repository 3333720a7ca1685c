/*
 * Player-list request callback that hands each phase's UI work to a runnable on the main thread.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class AddPlayerListRequestCallback implements RequestCallback {

    final TripAddNewPlayerFragment fragment;

    AddPlayerListRequestCallback(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Posted to the refresh layout so the spinner change runs on its UI thread.
        fragment.swipeRefreshLayout.post(new AddPlayerListShowRefreshRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new AddPlayerListRequestFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        fragment.runOnUi(new AddPlayerListRequestSuccessRunnable(this, json));
    }
}
