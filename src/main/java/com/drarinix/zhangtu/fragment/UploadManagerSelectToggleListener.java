/*
 * Click handler that flips the fragment's edit mode and then redraws the edit state from the new
 * value.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

class UploadManagerSelectToggleListener implements View.OnClickListener {

    final UploadManagerFragment fragment;

    UploadManagerSelectToggleListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editMode = !fragment.editMode;

        fragment.refreshEditState();
    }
}
