/*
 * Runnable that holds a message and its toast display type from construction, and shows them
 * through ToastUtil.showByType when it is executed.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class ScenicDetailToastRunnable implements Runnable {
    final ScenicDetailActivity.ScenicDetailView binder;
    final String message;
    final int type;

    ScenicDetailToastRunnable(ScenicDetailActivity.ScenicDetailView binder, String message, int type) {
        this.binder = binder;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
