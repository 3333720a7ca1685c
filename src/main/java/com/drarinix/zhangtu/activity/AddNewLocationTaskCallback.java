/*
 * Ties the add-location request to the screen: start shows the loading dialog, while failure and
 * success are posted to the UI thread as tasks that are given this callback.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.core.net.RequestCallback;

class AddNewLocationTaskCallback implements RequestCallback {

    final AddNewLocationActivity activity;

    AddNewLocationTaskCallback(AddNewLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog.show();
    }

    @Override
    public void onFailure() {
        this.activity.runOnUiThread(new DismissAndFailTask(this));
    }

    @Override
    public void onSuccess(String response) {
        // A response that arrives after the activity has finished is dropped, so no result task
        // runs.
        if(!this.activity.isActivityFinished())
            this.activity.runOnUiThread(new PoiAddResultTask(this, response));
    }
}
