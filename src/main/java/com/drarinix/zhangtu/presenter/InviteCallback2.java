/*
 * Receives the result of an invite reply sent by TripMessagePresenter.handleInvite. It carries the
 * message and its list position so InviteResultTask can update that one row. onStart shows the
 * dialog directly, while failure and success are posted through runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.TripMessageData;

class InviteCallback2 implements RequestCallback {
    final TripMessagePresenter presenter;
    final TripMessageData.TripMessage message;
    final int position;

    InviteCallback2(TripMessagePresenter presenter, TripMessageData.TripMessage message, int position) {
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
        presenter.view.runOnUi(new InviteNetFailTask(this));
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.runOnUi(new InviteResultTask(this, t));
    }
}
