/*
 * Drives two separate one-second countdowns kept in AppContext: message what 0 ticks
 * firstCountdown and what 1 ticks secondCountdown. Each tick tells the matching listener and posts
 * itself again until the count reaches zero; other what values are ignored.
 */
package com.drarinix.zhangtu;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final AppContext appContext;

    CountdownHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                // Example: starting at 3, the listener sees 3, 2 and 1 one second apart, then
                // onTimeFinish on the fourth message, because the count is reported before it is
                // decremented.
                if (appContext.firstCountdown > 0) {
                    if (appContext.firstTimerListener != null) {
                        appContext.firstTimerListener.onTimeRefresh(appContext.firstCountdown);
                    }
                    sendEmptyMessageDelayed(0, 1000);
                    appContext.firstCountdown--;
                } else {
                    // A null listener only skips the callback; the count still runs down.
                    if (appContext.firstTimerListener != null) {
                        appContext.firstTimerListener.onTimeFinish();
                    }
                }
            }
            break;
            case 1: {
                if (appContext.secondCountdown > 0) {
                    if (appContext.secondTimerListener != null) {
                        appContext.secondTimerListener.onTimeRefresh(appContext.secondCountdown);
                    }
                    sendEmptyMessageDelayed(1, 1000);
                    appContext.secondCountdown--;
                } else {
                    if (appContext.secondTimerListener != null) {
                        appContext.secondTimerListener.onTimeFinish();
                    }
                }
            }
            break;
        }
    }
}
