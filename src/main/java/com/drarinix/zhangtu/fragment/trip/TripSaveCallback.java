/*
 * Network callback for a trip save from TripAuthEditFragment. onStart shows the fragment's loading
 * dialog, and both outcomes dismiss it before posting SaveFailedRunnable or SaveResponseRunnable
 * through runOnUi; those runnables hold this callback to reach the fragment.
 */
package com.drarinix.zhangtu.fragment.trip;

class TripSaveCallback implements com.drarinix.core.net.RequestCallback {
    final TripAuthEditFragment fragment;

    TripSaveCallback(TripAuthEditFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onStart() {
        this.fragment.loadingDialog.show();
    }

    @Override
    public void onFailure() {
        this.fragment.loadingDialog.dismiss();
        this.fragment.runOnUi(new SaveFailedRunnable(this));
    }

    @Override
    public void onSuccess(final String json) {
        this.fragment.loadingDialog.dismiss();
        this.fragment.runOnUi(new SaveResponseRunnable(this, json));
    }
}
