/*
 * Click handler that toggles select-all in the adapter and then updates the action buttons for the
 * new selection.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class UploadManagerRetryClickListener implements View.OnClickListener {

    final UploadManagerFragment fragment;

    UploadManagerRetryClickListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.toggleSelectAll();

        fragment.updateActionButtons();
    }
}
