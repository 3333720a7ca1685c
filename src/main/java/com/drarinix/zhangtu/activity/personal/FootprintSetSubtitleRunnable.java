/*
 * Runnable that writes the given text into the activity's share count view, so the update can be
 * posted to the UI thread.
 */
package com.drarinix.zhangtu.activity.personal;

class FootprintSetSubtitleRunnable implements Runnable {
    final PersonalFootprintActivity activity;
    final String text;
    FootprintSetSubtitleRunnable(PersonalFootprintActivity activity,String text){
        this.activity=activity;
        this.text=text;
    }
    @Override
    public void run() {
        activity.shareCountView.setText(text);
    }
}
