package com.drarinix.zhangtu.view.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The one 60 second wait between two verify code requests, shared by every screen that asks for a
 * code. Listeners hear each second and the end on the main thread; a screen opened during the wait
 * reads the seconds left.
 */
public class VerifyCodeTimer {

    private static final int WAIT_SECONDS = 60;
    private static VerifyCodeTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimeListener> listeners = new ArrayList<TimeListener>();
    private int remainingSeconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                for (TimeListener listener : new ArrayList<TimeListener>(listeners)) {
                    listener.onTimeRefresh(remainingSeconds);
                }
                handler.postDelayed(this, 1000);
            } else {
                remainingSeconds = 0;
                for (TimeListener listener : new ArrayList<TimeListener>(listeners)) {
                    listener.onTimeFinish();
                }
            }
        }
    };

    private VerifyCodeTimer() {
    }

    public static synchronized VerifyCodeTimer getInstance() {
        if (instance == null) {
            instance = new VerifyCodeTimer();
        }
        return instance;
    }

    /**
     * The screen showing the listener; the listener is kept until removeListener.
     */
    public void addListener(Context context, TimeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimeListener listener) {
        listeners.remove(listener);
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Starts the wait again from 60 seconds.
     */
    public void start() {
        handler.removeCallbacks(tick);
        remainingSeconds = WAIT_SECONDS;
        for (TimeListener listener : new ArrayList<TimeListener>(listeners)) {
            listener.onTimeRefresh(remainingSeconds);
        }
        handler.postDelayed(tick, 1000);
    }

    public interface TimeListener {
        void onTimeRefresh(int remainingSeconds);

        void onTimeFinish();
    }
}
