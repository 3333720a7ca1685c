/*
 * Runnable that holds a message and its toast display type from construction, and shows them
 * through ToastUtil.showByType when it is executed.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class SearchToastRunnable implements Runnable {
    final SearchActivity activity;
    final String message;
    final int type;

    SearchToastRunnable(SearchActivity activity, String message, int type) {
        this.activity = activity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
