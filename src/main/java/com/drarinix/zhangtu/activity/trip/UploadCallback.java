/*
 * Network callback for the cover upload. onStart shows the progress dialog directly. Failure and
 * success move to the UI thread with runOnUiThread, and each of those runnables dismisses the
 * dialog.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.core.net.RequestCallback;

class UploadCallback implements RequestCallback {

    final TripUploadCoverActivity activity;

    UploadCallback(TripUploadCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onFailure() {

        activity.runOnUiThread(new UploadFailedRunnable(this));

    }

    @Override
    public void onSuccess(final String responseJson) {

        activity.runOnUiThread(new UploadSuccessRunnable(this, responseJson));
    }
}
