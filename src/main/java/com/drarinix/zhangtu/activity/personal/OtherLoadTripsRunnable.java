package com.drarinix.zhangtu.activity.personal;

/**
 * Runnable that empties the list adapter's records.
 */
class OtherLoadTripsRunnable implements Runnable {
    final PersonalOtherActivity activity;
    OtherLoadTripsRunnable(PersonalOtherActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.listAdapter.clearRecords();
    }
}
