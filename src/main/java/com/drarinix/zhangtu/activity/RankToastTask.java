/*
 * Runnable that shows msg as a toast of the given type through ToastUtil.showByType; the stored
 * activity is not used.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class RankToastTask implements Runnable {
    final RankActivity activity;
    final String msg;
    final int type;

    RankToastTask(RankActivity rankActivity, String str, int i) {
        this.activity = rankActivity;
        this.msg = str;
        this.type = i;
    }

    @Override
    public void run() {
        ToastUtil.showByType(this.msg, this.type);
    }
}
