/*
 * After a successful lookup, hides the loading dialog and stops the scan-line animation and the
 * camera preview, on the UI thread.
 */
package com.drarinix.zhangtu.zxing.activity;

class HideLoadingRunnable implements Runnable {
    final DecodeResultCallback callback;

    HideLoadingRunnable(DecodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingView.hide();
        callback.activity.scanLine.clearAnimation();
        callback.activity.cameraManager.stopPreview();
    }
}
