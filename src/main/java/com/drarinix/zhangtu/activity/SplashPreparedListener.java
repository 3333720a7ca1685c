/*
 * Starts SplashActivity's splashVideo as soon as the media player reports that it is prepared.
 */
package com.drarinix.zhangtu.activity;

import android.media.MediaPlayer;

class SplashPreparedListener implements MediaPlayer.OnPreparedListener {
    final SplashActivity activity;

    SplashPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.splashVideo.start();
    }
}
