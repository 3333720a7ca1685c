/*
 * When run, plays the floating menu's pulse animation on the record list activity.
 */
package com.drarinix.zhangtu.activity.trip;

class RefreshRecordsRunnable implements Runnable {

    final TripRecordListActivity activity;

    RefreshRecordsRunnable(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.floatPopMenu.playPulseAnimation();
    }
}
