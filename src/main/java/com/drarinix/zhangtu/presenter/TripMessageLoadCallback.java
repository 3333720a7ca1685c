/*
 * Receives the trip message list requested by TripMessagePresenter.loadMessages. onStart shows the
 * dialog directly, while failure and success run on the UI thread via runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class TripMessageLoadCallback implements RequestCallback {
    final TripMessagePresenter presenter;

    TripMessageLoadCallback(TripMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new TripMessageNetFailTask(this));
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.runOnUi(new TripMessageParseTask(this, t));
    }
}
