/*
 * Shows the message given at construction through ToastUtil.showByType, passing the stored
 * duration value unchanged.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class PrivilegeToastRunnable implements Runnable {

    final OptimalPrivilegeListActivity activity;
    final String message;
    final int duration;

    PrivilegeToastRunnable(OptimalPrivilegeListActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(this.message, this.duration);
    }
}
