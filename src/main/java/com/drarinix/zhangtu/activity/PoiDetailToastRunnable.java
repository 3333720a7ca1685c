/*
 * Shows the message given at construction through ToastUtil.showByType, passing the stored
 * duration value unchanged; both values are fixed when the runnable is built.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class PoiDetailToastRunnable implements Runnable {

    final PoiDetailActivity.PoiDetailCallback binder;
    final String message;
    final int duration;

    PoiDetailToastRunnable(PoiDetailActivity.PoiDetailCallback binder, String message, int duration) {
        this.binder = binder;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(this.message, this.duration);
    }
}
