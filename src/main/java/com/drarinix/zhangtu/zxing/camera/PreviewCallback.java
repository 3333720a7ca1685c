package com.drarinix.zhangtu.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame to the decode handler.
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private final Handler handler;
    private final int what;
    private final Point resolution;

    PreviewCallback(Handler handler, int what, Point resolution) {
        this.handler = handler;
        this.what = what;
        this.resolution = resolution;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null && resolution != null) {
            handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
        }
    }
}
