/*
 * Close click handler that finishes the host activity.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class UploadManagerCloseClickListener implements View.OnClickListener {

    final UploadManagerFragment fragment;

    UploadManagerCloseClickListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
