/*
 * Runs on the UI thread after a failed lookup: hides the loading dialog, shows a network-failure
 * toast and schedules DecodeFailedRunnable five seconds later.
 */
package com.drarinix.zhangtu.zxing.activity;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;

class NetFailedRunnable implements Runnable {
    final DecodeResultCallback callback;

    NetFailedRunnable(DecodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingView.hide();
        ToastUtil.show(R.string.str_net_failed);
        callback.activity.cropView.postDelayed(new DecodeFailedRunnable(this), 5000);
    }
}
