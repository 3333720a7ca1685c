package com.drarinix.zhangtu;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * code holds the toast type (1 ok, 2 and 3 warning) passed to showToastMessage. The toast is shown on the UI thread.
 */
class ToastTask implements Runnable {
    final RankListActivity activity;
    final String message;
    final int code;

    ToastTask(RankListActivity rankListActivity, String str, int i) {
        this.activity = rankListActivity;
        this.message = str;
        this.code = i;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, code);
    }
}
