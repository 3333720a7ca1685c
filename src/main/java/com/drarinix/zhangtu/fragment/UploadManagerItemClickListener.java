/*
 * Item click handler that starts uploading the tapped bean: it posts a message through
 * showMessage3, marks the bean as uploading, starts the upload and redraws the list.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;

import com.drarinix.zhangtu.adapter.BaseListAdapter;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.upload.PublishBean;

class UploadManagerItemClickListener implements BaseListAdapter.OnItemClickListener<PublishBean> {

    final UploadManagerFragment fragment;

    UploadManagerItemClickListener(UploadManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, PublishBean item, int position) {
        fragment.showMessage3("itemclick position=" + position + " bean:" + item);

        // The flag is set before uploadPic and notifyDataSetChanged are called, so both see the
        // bean as uploading.
        item.isUploading = true;

        PublishApi.uploadPic(fragment.getActivity(), item);

        fragment.adapter.notifyDataSetChanged();
    }
}
