/*
 * Handler tied to the QR code screen whose handleMessage returns on every message, whether its
 * what is 0 or anything else.
 */
package com.drarinix.zhangtu.activity;

import android.os.Handler;
import android.os.Message;

class QRCodeHandler extends Handler {
    final QRCodeActivity qRCodeActivity;

    QRCodeHandler(QRCodeActivity qRCodeActivity) {
        this.qRCodeActivity = qRCodeActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            default:
                return;
        }
    }
}
