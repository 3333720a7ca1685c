/*
 * Callback for loading the pending-approval list: the spinner is turned on through a post on the
 * refresh layout, and failure or the reply body is handed to runnables on the UI thread.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class WaitForPassRequestCallback implements RequestCallback {

    final TripWaitForPassFragment fragment;

    WaitForPassRequestCallback(TripWaitForPassFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onStart() {
        fragment.swipeRefresh.post(new WaitForPassShowRefreshRunnable(this));
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new WaitForPassRequestFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        fragment.runOnUi(new WaitForPassRequestSuccessRunnable(this, json));
    }
}
