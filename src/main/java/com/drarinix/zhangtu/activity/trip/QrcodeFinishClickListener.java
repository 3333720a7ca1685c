/*
 * Click handler that finishes the QR code activity, returning to the screen below it.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class QrcodeFinishClickListener implements View.OnClickListener {

    final TripQrcodeActivity activity;

    QrcodeFinishClickListener(TripQrcodeActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
