/*
 * Back-button listener for the QR code screen; a click finishes the activity.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

class QRCodeBackClickListener implements View.OnClickListener {

    final QRCodeActivity activity;

    QRCodeBackClickListener(QRCodeActivity qRCodeActivity) {
        this.activity = qRCodeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
