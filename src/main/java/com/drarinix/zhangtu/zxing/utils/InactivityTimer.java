package com.drarinix.zhangtu.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Tells the user that a code was read: a short vibration on each decode. close() stops one that is
 * still running when the screen pauses.
 */
public final class InactivityTimer {

    private static final long VIBRATE_DURATION_MS = 200L;

    private final Vibrator vibrator;

    public InactivityTimer(Activity activity) {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void onDecoded() {
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    public void close() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
