/*
 * Turns a millisecond timestamp into a relative chat-style label by comparing it with the current
 * time and with local midnight.
 */
package com.gartatix.ml.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间显示
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 刚刚 / x分钟前 / x小时前（今天）/ 昨天 HH:mm / 今年 MM-dd / yyyy-MM-dd
     */
    public static String getTimeFormatText(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Local midnight of today, which the later branches compare the timestamp against.
        long todayStart = today.getTimeInMillis();
        // A future timestamp gives a negative diff and also lands here.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Whole minutes, truncated: a diff of 150 000 ms gives 2.
            return diff / MINUTE + "分钟前";
        }
        if (time >= todayStart) {
            // Reached only for diffs of an hour or more that still fall after midnight: 3.5 hours
            // ago shows 3小时前.
            return diff / HOUR + "小时前";
        }
        // Covers the 24 hours before today's midnight.
        if (time >= todayStart - 24 * HOUR) {
            return "昨天 " + format("HH:mm", time);
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        // Older dates in the current calendar year drop the year.
        if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * 当天日期 yyyy-MM-dd
     */
    public static String getCurrentTimeFormatText() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
