package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.utils.ToastUtil;

/**
 * Unlike the other screens' toast runnables, this one calls ToastUtil.show, not showByType.
 */
class TripListToastRunnable implements Runnable {
    final PersonalTripListActivity activity;
    final String text;
    final int duration;
    TripListToastRunnable(PersonalTripListActivity activity,String text,int duration){
        this.activity=activity;
        this.text=text;
        this.duration=duration;
    }
    @Override
    public void run() {
        ToastUtil.show(text,duration);
    }
}
