/*
 * Passes a trip-info request's stages to the view. onStart opens the loading dialog, and the
 * outcome runnables, posted through runOnUi, store the data in the presenter and update the view.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class LoadTripInfoCallback implements RequestCallback {
    final TripSettingPresenterImpl presenter;

    LoadTripInfoCallback(TripSettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new LoadTripInfoFailRunnable(this));
    }

    @Override
    public void onSuccess(String responseJson) {
        presenter.view.runOnUi(new LoadTripInfoResponseRunnable(this, responseJson));
    }
}
