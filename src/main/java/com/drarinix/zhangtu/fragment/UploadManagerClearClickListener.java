/*
 * Delete click handler. It removes the selected upload beans from stored preferences, then removes
 * them from the adapter, and disables both action buttons because no selection remains.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

import java.util.List;

class UploadManagerClearClickListener implements View.OnClickListener {

    final UploadManagerFragment fragment;

    UploadManagerClearClickListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<PublishBean> beans = fragment.adapter.getSelectedBeans();
        SharedPreferencesUtil.getInstance().removeUploads(beans);

        fragment.adapter.removeSelected();

        fragment.uploadAllView.setEnabled(false);
        fragment.deleteAllView.setEnabled(false);
    }
}
