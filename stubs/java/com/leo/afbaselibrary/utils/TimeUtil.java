/*
 * Stand-in for com.leo.afbaselibrary.utils.TimeUtil of the base library com.leo.afbaselibrary
 * (no public artifact; the app has its own, different com.dorrerio.heart.partner.utils.TimeUtil):
 * time formatting in the device's time zone.
 */
package com.leo.afbaselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Full years from the birthday to today.
     */
    public static int getAge(long birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getAllTimeNoSecond(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "HH:mm", e.g. "07:30".
     */
    public static String getHmTime(long time) {
        return format("HH:mm", time);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getYMdTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * The day and time of a reading, "MM-dd HH:mm".
     */
    public static String getTimeDuration(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * Millis of a date text "yyyy-MM-dd HH:mm:ss" (also without seconds, or the date alone; the
     * numbers need no leading zeros, e.g. "1990-1-1 0:0:0"); 0 when the text is no such date.
     */
    public static long getLongTime(String date) {
        if (date == null) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(date.trim()).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }

    /**
     * How long ago, for a message list: "刚刚" under a minute, "N分钟前" under an hour, "N小时前"
     * within today, "昨天 HH:mm", the month and day within this year, else "yyyy-MM-dd".
     */
    public static String getRecentlyTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        } else if (diff >= 0 && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        } else if (diff >= 0 && time >= startOfToday) {
            return (diff / HOUR) + "小时前";
        } else if (time < startOfToday && time >= startOfToday - 24 * HOUR) {
            return "昨天 " + format("HH:mm", time);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", time);
        }
        return format("yyyy-MM-dd", time);
    }
}
