/*
 * Relays the comment-edit request's outcome to PublishCommentFragment and moves each follow-up
 * onto the UI thread through runOnUiThread.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.core.net.RequestCallback;

class CommentCallback implements RequestCallback {
    final PublishCommentFragment fragment;

    CommentCallback(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
    }

    public void onFailure() {
        // A failure is dropped once the activity is gone or finishing, so no warning is posted.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.getActivity().runOnUiThread(new CommentNetFailedRunnable(this));
    }

    public void onSuccess(String json) {
        // Success checks only for a missing activity, because the result runnable repeats the
        // finishing check itself.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(new CommentEditResultRunnable(this, json));

    }
}
