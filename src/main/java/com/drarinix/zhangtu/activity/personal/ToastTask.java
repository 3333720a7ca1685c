/*
 * Runnable that holds a message and a type code and, when run, shows them through
 * ToastUtil.showByType, which picks the toast style from the code.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.utils.ToastUtil;

class ToastTask implements Runnable {
    final PersonalMessageLikeActivity activity;
    final String message;
    final int type;

    ToastTask(PersonalMessageLikeActivity activity, String message, int type) {
        this.activity = activity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        ToastUtil.showByType(message, type);
    }
}
