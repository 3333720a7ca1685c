/*
 * Runnable that shows msg as a toast of the given type through ToastUtil.showByType; the stored
 * record detail activity is not used.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.utils.ToastUtil;

class RecordDetailToastTask implements Runnable {
    final RecordDetailActivity activity;
    final String msg;
    final int type;

    RecordDetailToastTask(RecordDetailActivity recordDetailActivity, String str, int i) {
        this.activity = recordDetailActivity;
        this.msg = str;
        this.type = i;
    }

    @Override
    public void run() {
        ToastUtil.showByType(this.msg, this.type);
    }
}
