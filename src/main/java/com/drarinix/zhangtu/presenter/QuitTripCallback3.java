/*
 * Passes a quit request's stages to the trip settings view. onStart opens the dialog, and both
 * outcomes are posted as runnables through the view's runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class QuitTripCallback3 implements RequestCallback {
    final TripSettingPresenterImpl presenter;

    QuitTripCallback3(TripSettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new QuitTripFailRunnable(this));
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onSuccess(String responseJson) {
        presenter.view.runOnUi(new QuitTripResponseRunnable(this, responseJson));
    }
}
