/*
 * Main-thread task for a failed share-list request: it hides the activity's loading indicator,
 * then shows the network-failure toast.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * 网络失败
 */
class ShareNetFailedTask implements Runnable {
    final MessageShareCallback callback;

    ShareNetFailedTask(MessageShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        ToastUtil.show(R.string.str_net_failed);
    }
}
