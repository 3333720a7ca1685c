package com.drarinix.zhangtu.view;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Shows the login view's message on the UI thread, in the style of its type.
 */
class ToastRunnable implements Runnable {
    final OtherLoginView view;
    final String message;
    final int type;

    ToastRunnable(OtherLoginView view, String message, int type) {
        this.view = view;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
