/*
 * Passes a join request's stages to the trip settings view. onStart opens the dialog, and both
 * outcomes are posted as runnables through the view's runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class JoinTripCallback2 implements RequestCallback {
    final TripSettingPresenterImpl presenter;

    JoinTripCallback2(TripSettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new JoinTripFailRunnable(this));
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onSuccess(String responseJson) {
        presenter.view.runOnUi(new JoinTripResponseRunnable(this, responseJson));
    }
}
