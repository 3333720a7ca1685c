package com.drarinix.zhangtu.manager;

import android.content.Context;
import android.os.SystemClock;

import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

/**
 * Counts the time spent in a session (such as a navigation run). Each finished session adds its
 * length to the stored total.
 */
public class AnalyticsManager {

    /** key of the stored total session time, in milliseconds */
    public static final String KEY_SESSION_TIME = "analytics_session_time";

    private static AnalyticsManager instance;

    /** start of the running session, or 0 when none runs */
    private long sessionStart;

    /** One manager serves the whole app, whatever context asks for it. */
    public static synchronized AnalyticsManager get(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /** A second start while a session runs keeps the first start time. */
    public synchronized void startSession() {
        if (sessionStart == 0) {
            sessionStart = SystemClock.elapsedRealtime();
        }
    }

    /** Does nothing when no session runs. */
    public synchronized void endSession() {
        if (sessionStart == 0) {
            return;
        }
        long length = SystemClock.elapsedRealtime() - sessionStart;
        sessionStart = 0;
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.setLong(KEY_SESSION_TIME, prefs.getLong(KEY_SESSION_TIME) + length);
    }
}
