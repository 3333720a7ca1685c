/*
 * Receives the result of a join-request reply sent by TripMessagePresenter.handleJoin. It keeps
 * the message and its position so JoinResultTask can update that row. onStart shows the dialog
 * directly, while failure and success are posted via runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.TripMessageData;

class JoinCallback implements RequestCallback {
    final TripMessagePresenter presenter;
    final TripMessageData.TripMessage message;
    final int position;

    JoinCallback(TripMessagePresenter presenter, TripMessageData.TripMessage message, int position) {
        this.presenter = presenter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new JoinNetFailTask(this));
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.runOnUi(new JoinResultTask(this, t));
    }
}
