package com.drarinix.zhangtu.utils;

/**
 * A moment in epoch seconds as time ago or, when older than a day, as a date.
 */
public class DurationFormatter {

    public static String format(long time) {
        return TimeUtil.formatTimeAgo(time);
    }
}
