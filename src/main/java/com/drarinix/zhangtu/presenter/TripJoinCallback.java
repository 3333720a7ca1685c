/*
 * Receives the result of a join request for TripMembersPresenter and keeps the trip for the
 * success task. onStart shows the dialog directly, while failure and success are each posted via
 * runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.Trip;

class TripJoinCallback implements RequestCallback {
    final TripMembersPresenter presenter;
    final Trip trip;

    TripJoinCallback(TripMembersPresenter presenter, Trip trip) {
        this.presenter = presenter;
        this.trip = trip;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new TripJoinNetFailTask(this));
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.runOnUi(new TripJoinResultTask(this, t));
    }
}
