/*
 * Finishes the capture activity when the camera-error dialog is cancelled, for example with the
 * back key.
 */
package com.drarinix.zhangtu.zxing.activity;

import android.content.DialogInterface;

class CameraErrorCancelListener implements DialogInterface.OnCancelListener {
    final CaptureActivity activity;

    CameraErrorCancelListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
