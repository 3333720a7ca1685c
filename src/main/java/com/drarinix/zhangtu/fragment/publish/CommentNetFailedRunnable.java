/*
 * After a failed comment request, closes the loading dialog and shows the network-failure warning
 * on the UI thread.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.ToastUtil;

class CommentNetFailedRunnable implements Runnable {
    final CommentCallback callback;

    CommentNetFailedRunnable(CommentCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.fragment.loadingDialog.dismiss();
        ToastUtil.showWarning(R.string.str_net_failed);
    }
}
