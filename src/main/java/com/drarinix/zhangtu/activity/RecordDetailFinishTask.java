/*
 * Runnable that closes the record detail screen through its finish(false) overload.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailFinishTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailFinishTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void run() {
        this.activity.finish(false);
    }
}
