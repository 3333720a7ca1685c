/*
 * Finishes the capture activity when the camera-error dialog's positive button is pressed, so a
 * failed camera open ends the scan screen.
 */
package com.drarinix.zhangtu.zxing.activity;

import android.content.DialogInterface;

class CameraErrorOkListener implements DialogInterface.OnClickListener {
    final CaptureActivity activity;

    CameraErrorOkListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
