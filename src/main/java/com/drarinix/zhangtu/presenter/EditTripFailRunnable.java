/*
 * After a failed edit request, closes the dialog and reports the two stored strings back to the
 * view with status false.
 */
package com.drarinix.zhangtu.presenter;

class EditTripFailRunnable implements Runnable {
    final EditTripCallback callback;

    EditTripFailRunnable(EditTripCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        callback.presenter.view.showTripStatus(callback.tripId, callback.tripName, false);
    }
}
