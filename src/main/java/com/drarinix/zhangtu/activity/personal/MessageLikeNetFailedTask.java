/*
 * Main-thread task for a failed like-message request: it hides the loading indicator first, then
 * shows the network-failure toast.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * 网络失败
 */
class MessageLikeNetFailedTask implements Runnable {
    final MessageLikeCallback callback;

    MessageLikeNetFailedTask(MessageLikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        ToastUtil.show(R.string.str_net_failed);
    }
}
