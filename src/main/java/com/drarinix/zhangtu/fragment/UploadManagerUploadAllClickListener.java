/*
 * Upload click handler that marks each selected bean as uploading and starts its upload, then
 * leaves edit mode and redraws the edit state.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.upload.PublishBean;

import java.util.List;

class UploadManagerUploadAllClickListener implements View.OnClickListener {

    final UploadManagerFragment fragment;

    UploadManagerUploadAllClickListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<PublishBean> beans = fragment.adapter.getSelectedBeans();
        // A null selection skips everything, including leaving edit mode; an empty selection
        // starts no uploads but still leaves edit mode.
        if (beans != null) {
            for (PublishBean bean : beans) {
                bean.isUploading = true;

                PublishApi.uploadPic(fragment.getActivity(), bean);
            }

            fragment.editMode = false;

            fragment.refreshEditState();
        }
    }
}
