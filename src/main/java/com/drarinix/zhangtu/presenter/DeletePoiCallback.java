/*
 * Receives the result of the delete request made by PoiListPresenter.handlePoiAction, keeping the
 * removed poi for the success task. onStart shows the dialog directly, while failure and success
 * run on the UI thread via runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class DeletePoiCallback implements RequestCallback {
    final PoiListPresenter presenter;
    final TripPoiListData.TripPoi poi;

    DeletePoiCallback(PoiListPresenter presenter, TripPoiListData.TripPoi poi) {
        this.presenter = presenter;
        this.poi = poi;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new DeletePoiNetFailTask(this));
    }

    @Override
    public void onSuccess(String t) {
        presenter.view.runOnUi(new DeleteTripRunnable(this, t));
    }
}
