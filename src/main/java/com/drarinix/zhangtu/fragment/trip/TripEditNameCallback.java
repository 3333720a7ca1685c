/*
 * Follows the name-save request: shows the fragment's loading dialog on start, then hands either
 * the failure or the response body to a task that runs on the UI thread, closes the dialog and
 * reports the outcome.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class TripEditNameCallback implements RequestCallback {

    final TripEditNameFragment fragment;

    TripEditNameCallback(TripEditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.show();
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new TripEditNameFailedTask(this));
    }

    @Override
    public void onSuccess(String data) {
        fragment.runOnUi(new TripEditNameResultTask(this, data));
    }
}
