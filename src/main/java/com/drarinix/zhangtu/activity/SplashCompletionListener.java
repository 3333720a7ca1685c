/*
 * When the splash media finishes playing, moves on by calling SplashActivity's startMainActivity.
 */
package com.drarinix.zhangtu.activity;

import android.media.MediaPlayer;

class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    final SplashActivity activity;

    SplashCompletionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.startMainActivity();
    }
}
