/*
 * Runs on the UI thread after a failed upload. It closes the progress dialog and shows a
 * network-failure warning, and it leaves the activity open.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;

class UploadFailedRunnable implements Runnable {

    final UploadCallback callback;

    UploadFailedRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        ToastUtil.showWarning(R.string.str_net_failed);
    }
}
