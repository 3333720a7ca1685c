package com.drarinix.zhangtu.activity.personal;

/**
 * Redraws the list adapter's records, e.g. after a favourite changed.
 */
class OtherLoadTripsRunnable implements Runnable {
    final PersonalOtherActivity activity;
    OtherLoadTripsRunnable(PersonalOtherActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.listAdapter.notifyDataSetChanged();
    }
}
