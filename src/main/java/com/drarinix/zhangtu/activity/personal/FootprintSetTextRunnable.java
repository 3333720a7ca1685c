/*
 * Runnable that writes the given text into the activity's like count view when run on the UI
 * thread.
 */
package com.drarinix.zhangtu.activity.personal;

class FootprintSetTextRunnable implements Runnable {
    final PersonalFootprintActivity activity;
    final String text;
    FootprintSetTextRunnable(PersonalFootprintActivity activity,String text){
        this.activity=activity;
        this.text=text;
    }
    @Override
    public void run() {
        activity.likeCountView.setText(text);
    }
}
