/*
 * Follows the create-trip request: shows the loading dialog on start. On the UI thread it then
 * either just closes the dialog on failure or hands the reply to TripNewResultTask.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class TripNewCallback implements RequestCallback {

    final TripNewFragment fragment;

    TripNewCallback(TripNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.show();
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new TripNewDismissTask(this));
    }

    @Override
    public void onSuccess(String data) {
        fragment.runOnUi(new TripNewResultTask(this, data));
    }

}
