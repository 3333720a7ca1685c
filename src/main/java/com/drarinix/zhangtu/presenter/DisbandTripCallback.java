/*
 * Passes a disband request's stages to the trip settings view. onStart opens the dialog, and both
 * outcomes are posted to the UI thread as runnables.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class DisbandTripCallback implements RequestCallback {
    final TripSettingPresenterImpl presenter;

    DisbandTripCallback(TripSettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new DisbandTripFailRunnable(this));
    }

    @Override
    public void onSuccess(String responseJson) {
        presenter.view.runOnUi(new DisbandTripResponseRunnable(this, responseJson));
    }
}
