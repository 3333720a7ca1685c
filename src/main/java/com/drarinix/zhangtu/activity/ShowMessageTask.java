/*
 * Runnable that shows msg through ToastUtil.showByType. The field named duration is passed as that
 * method's type argument, and the activity is not used.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowMessageTask implements Runnable {
    final PublicScenicSendCommentActivity activity;
    final String msg;
    final int duration;

    ShowMessageTask(PublicScenicSendCommentActivity activity, String str, int i) {
        this.activity = activity;
        this.msg = str;
        this.duration = i;
    }

    @Override
    public void run() {
        ToastUtil.showByType(this.msg, this.duration);
    }
}
