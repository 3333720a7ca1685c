/*
 * Formats time spans and timestamps as short Chinese strings: durations in days, hours and
 * minutes, relative "ago" labels, a start date with a day count, and inclusive day counts. The
 * time, startTime, endTime, from and to arguments are epoch seconds, and methods multiply by 1000
 * wherever Date needs milliseconds.
 */
package com.drarinix.zhangtu.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Seconds per day, hour and minute (86400, 3600, 60). With only these three units,
     * formatDurationParts uses just the first three UNIT_NAMES and drops any leftover seconds.
     */
    private static final long[] UNITS_SECONDS = {DateUtils.DAY_IN_MILLIS / 1000L, DateUtils.HOUR_IN_MILLIS / 1000L, DateUtils.MINUTE_IN_MILLIS / 1000L};
    private static final String[] UNIT_NAMES = {"天", "小时", "分钟", "秒", "微秒"};
    private static final String[] AGO_SUFFIXES = {"天前", "小时前", "分钟前"};
    private static final String[] SHORT_UNITS = {"天", "小时", "分钟"};

    public static String formatDuration(long seconds) {
        StringBuilder stringBuilder = new StringBuilder();
        String str;
        // Under 5 minutes the result is an upper minute bound: 0-59 s gives 1, 120 s gives 3, and
        // 299 s gives 5 (299 / 60 = 4, plus 1).
        if (seconds < 300) {
            stringBuilder.append(seconds / 60 + 1).append("分钟内");
            str = stringBuilder.toString();
        } else {
            str = formatDurationParts(seconds, UNIT_NAMES);
        }
        return str;
    }

    private static String formatDurationParts(long seconds, String[] names) {
        StringBuilder result = new StringBuilder();
        // Splits greedily from the largest unit, leaves out zero counts, and separates parts with
        // spaces. For example, 90061 s gives 1 day, a remainder of 3661, then 1 hour, a remainder
        // of 61, then 1 minute: "1天 1小时 1分钟".
        for (int i = 0, unitsCount = UNITS_SECONDS.length; i < unitsCount; i++) {
            long count = seconds / UNITS_SECONDS[i];
            if (count > 0) {
                if (result.length() > 0) {
                    result.append(' ');
                }
                result.append(count).append(names[i]);
                seconds %= UNITS_SECONDS[i];
            }
        }
        return result.toString();
    }

    public static String formatTimeAgo(Long time) {
        String str = "";
        if (null != time) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            long currentTimeMillis = System.currentTimeMillis();
            Long callTim = time * 1000;
            // A gap of exactly 24 h, 1 h or 1 min matches none of the strict comparisons and falls
            // to the final else, which prints the full date.
            if (currentTimeMillis - callTim > 24 * 60 * 60 * 1000) {
                str = simpleDateFormat.format(new Date(callTim));
            } else if (currentTimeMillis - callTim < 24 * 60 * 60 * 1000 && currentTimeMillis - callTim > 60 * 60 * 1000) {
                str = (currentTimeMillis - callTim) / (60 * 60 * 1000) + "小时前";
            } else if (currentTimeMillis - callTim < 60 * 60 * 1000 && currentTimeMillis - callTim > 60 * 1000) {
                str = (currentTimeMillis - callTim) / (60 * 1000) + "分钟前";
            } else if (currentTimeMillis - callTim < 60 * 1000) {
                // A gap under one second is shown as 1 second rather than 0.
                str = (currentTimeMillis - callTim) / 1000 == 0 ? 1 + "秒前" : (currentTimeMillis - callTim) / 1000 + "秒前";
            } else {
                str = simpleDateFormat.format(new Date(callTim));
            }
        }
        return str;
    }

    public static String formatDateWithDays(long startTime, long endTime) {
        startTime *= 1000;
        String timeStr = new SimpleDateFormat("yyyy/MM/dd").format(new Date(startTime));
        // Whole 24-hour periods between the two times, truncated, plus one so a same-day range
        // reads as 1 day. For example, start and end 36 hours apart give 1 + 1 = "2天". The date
        // uses the default time zone.
        long days = (endTime * 1000 - startTime) / DateUtils.DAY_IN_MILLIS;
        timeStr += " " + ((int) days + 1) + "天";
        return timeStr;
    }

    public static int daysBetween(long from, long to) {
        if (to < from) {
            return 0;
        } else {
            // The division is whole days in long arithmetic, then one is added to count both ends.
            // For example, 129600 s gives 1 + 1 = 2, and equal times give 1.
            int days = (int) ((to - from) / 86400L + 0.5);
            return days + 1;
        }
    }

    public static int toMinutes(int days, int hours, int minutes) {
        // Example: 1 day, 2 hours and 3 minutes give 1440 + 120 + 3 = 1563.
        return days * 24 * 60 + hours * 60 + minutes;
    }
}
