/*
 * Posted task that, when it runs, passes the stored message and int to ToastUtil.showByType; the
 * stored fragment is not used by this call.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.utils.ToastUtil;

class ExploreFreshToastRunnable implements Runnable {

    final ExploreFreshFragment fragment;

    final String message;
    final int duration;

    ExploreFreshToastRunnable(ExploreFreshFragment fragment, String message, int duration) {
        this.fragment = fragment;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
