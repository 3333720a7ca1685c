/*
 * Runnable that plays the pulse animation on the record detail screen's floating menu.
 */
package com.drarinix.zhangtu.activity;

class RecordDetailReloadTask implements Runnable {
    final RecordDetailActivity activity;

    RecordDetailReloadTask(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void run() {
        this.activity.floatMenu.playPulseAnimation();
    }
}
