/*
 * Request callback for the like-message request. onStart calls showLoading() directly, while
 * failure and success each hand a task to runOnUiThread so their view updates run on the main
 * thread.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.core.net.RequestCallback;

class MessageLikeCallback implements RequestCallback {
    final PersonalMessageLikeActivity activity;

    MessageLikeCallback(PersonalMessageLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new MessageLikeNetFailedTask(this));
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.runOnUiThread(new MessageLikeResponseTask(this, responseBody));
    }
}
