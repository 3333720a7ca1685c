package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtils;

/**
 * Shows the presenter's message on the UI thread; level is the toast type.
 */
class RecordCommentToastRunnable implements Runnable {
    final RecordCommentActivity activity;
    final String message;
    final int level;

    RecordCommentToastRunnable(RecordCommentActivity activity, String message, int level) {
        this.activity = activity;
        this.message = message;
        this.level = level;
    }

    @Override
    public void run() {
        ToastUtils.showToast(message, level);
    }
}
