/*
 * Opens the upload manager screen from the photo fragment's activity when its button is tapped.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import com.drarinix.zhangtu.activity.UploadManagerActivity;

class PhotoUploadClickListener  implements View.OnClickListener {
    final PublishPhotoFragment fragment;

    PhotoUploadClickListener(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        UploadManagerActivity.launcher(fragment.getActivity());
    }
}
