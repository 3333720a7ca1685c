package com.drarinix.core.util;

import android.util.Log;

import com.drarinix.core.logger.LoggerFactory;

/**
 * The app's log: every level goes to logcat under the given tag.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "zhangtu";

    private Logger() {
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        LoggerFactory.forTag(tag).log(String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
