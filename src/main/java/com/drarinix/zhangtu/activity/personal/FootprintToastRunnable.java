/*
 * Shows a toast with the stored text and duration through ToastUtil.showByType, carrying both
 * values so the toast can be posted to the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.utils.ToastUtil;

class FootprintToastRunnable implements Runnable {
    final PersonalFootprintActivity activity;
    final String text;
    final int duration;
    FootprintToastRunnable(PersonalFootprintActivity activity,String text,int duration){
        this.activity=activity;
        this.text=text;
        this.duration=duration;
    }
    @Override
    public void run() {
        ToastUtil.showByType(text,duration);
    }
}
