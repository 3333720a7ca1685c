/*
 * Starts the upload only when a photo is chosen. A negative selected position means no photo, so a
 * no-photo toast is shown instead of uploading.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;

class UploadCoverConfirmListener implements View.OnClickListener {

    final TripUploadCoverActivity activity;

    UploadCoverConfirmListener(TripUploadCoverActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.photoAdapter.getSelectedPosition() < 0){
            ToastUtil.show(R.string.no_selected_photo);
        }else {
            activity.uploadCover();
        }
    }
}
