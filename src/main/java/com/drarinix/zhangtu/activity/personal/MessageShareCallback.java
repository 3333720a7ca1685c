/*
 * Request callback for the share-message list. onStart shows loading directly, failure posts
 * ShareNetFailedTask and success posts ShareResponseTask, both through the activity's
 * runOnUiThread.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.core.net.RequestCallback;

class MessageShareCallback implements RequestCallback {
    final PersonalMessageShareActivity activity;

    MessageShareCallback(PersonalMessageShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new ShareNetFailedTask(this));
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.runOnUiThread(new ShareResponseTask(this, responseBody));
    }
}
