/*
 * Sends decode_failed to the capture handler five seconds after a network failure, the same
 * message handleDecode sends for non-QR results.
 */
package com.drarinix.zhangtu.zxing.activity;

import android.os.Message;

import com.drarinix.zhangtu.R;

class DecodeFailedRunnable implements Runnable {
    final NetFailedRunnable netFailedRunnable;

    DecodeFailedRunnable(NetFailedRunnable netFailedRunnable) {
        this.netFailedRunnable = netFailedRunnable;
    }

    @Override
    public void run() {
        // the handler is cleared once the activity is paused
        if (netFailedRunnable.callback.activity.captureHandler == null) {
            return;
        }
        Message msg = Message.obtain(netFailedRunnable.callback.activity.captureHandler, R.id.decode_failed);
        msg.sendToTarget();
    }
}
