/*
 * Holds the two strings of an edit request, which the runnables pass back to showTripStatus along
 * with the outcome. onStart opens the dialog, and both outcomes go through runOnUi.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

class EditTripCallback implements RequestCallback {
    final TripSettingPresenterImpl presenter;
    final String tripId;
    final String tripName;

    EditTripCallback(TripSettingPresenterImpl presenter, String id, String name) {
        this.presenter = presenter;
        this.tripId = id;
        this.tripName = name;
    }

    @Override
    public void onStart() {
        presenter.view.showLoaddingDialog();
    }

    @Override
    public void onFailure() {
        presenter.view.runOnUi(new EditTripFailRunnable(this));
    }

    @Override
    public void onSuccess(String responseJson) {
        presenter.view.runOnUi(new EditTripResponseRunnable(this, responseJson));
    }
}
