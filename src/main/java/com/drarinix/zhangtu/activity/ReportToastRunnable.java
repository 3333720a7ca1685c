/*
 * Runnable that holds a message and its toast display type from construction, and shows them
 * through ToastUtil.showByType whenever it is executed.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class ReportToastRunnable implements Runnable {
    final ReportActivity activity;
    final String message;
    final int type;

    ReportToastRunnable(ReportActivity activity, String message, int type) {
        this.activity = activity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
