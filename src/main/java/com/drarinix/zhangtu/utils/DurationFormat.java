package com.drarinix.zhangtu.utils;

/**
 * Durations and moments for display, in the forms TimeUtil writes them.
 */
public class DurationFormat {

    /** A duration in seconds, e.g. "1小时 30分钟"; under five minutes "N分钟内". */
    public static String format(long seconds) {
        return TimeUtil.formatDuration(seconds);
    }

    public static String formatDuration(long seconds) {
        return TimeUtil.formatDuration(seconds);
    }

    /** A moment in epoch seconds, as time ago or, when older than a day, as a date. */
    public static String formatTime(Long time) {
        return TimeUtil.formatTimeAgo(time);
    }
}
