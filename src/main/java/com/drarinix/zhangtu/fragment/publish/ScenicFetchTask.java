package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.core.net.RequestCallback;

/**
 * Answer to the scenic-spot lookup of PublishCommentFragment. A result is parsed on the UI thread;
 * a failure falls back to the plain address lookup. Nothing runs once the host is gone.
 */
class ScenicFetchTask implements RequestCallback {
    final PublishCommentFragment fragment;

    ScenicFetchTask(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ScenicRefreshRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ScenicParseRunnable(this, json));
    }
}
