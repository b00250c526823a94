package com.dorrerio.heart.partner.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The app's date and time texts, all in the phone's time zone. Times are epoch milliseconds.
 * Callers compare some of these texts as strings ("HH:mm", "HH", day keys) and split
 * getTimeNoHour on "-", so those formats are zero-padded and fixed.
 */
public class TimeUtil {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses with the pattern; a text that doesn't fit gives 0.
     */
    private static long parse(String text, String pattern) {
        if (text == null)
            return 0;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHH(long time) {
        return calendar(time).get(Calendar.HOUR_OF_DAY);
    }

    public static int getmm(long time) {
        return calendar(time).get(Calendar.MINUTE);
    }

    public static boolean beToday(long time) {
        return format(time, "yyyyMMdd").equals(format(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * Whole years from the birthday to today.
     */
    public static int getAgeByBirth(long birthday) {
        Calendar birth = calendar(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
            age--;
        return Math.max(age, 0);
    }

    /**
     * A child's age: years ("3岁"), under a year months ("5个月"), under a month days ("12天").
     */
    public static String getDayAge(long birthday) {
        Calendar birth = calendar(birthday);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
            months--;
        if (months >= 12)
            return String.format(Locale.CHINA, "%d岁", months / 12);
        if (months >= 1)
            return String.format(Locale.CHINA, "%d个月", months);
        return String.format(Locale.CHINA, "%d天", Math.max(0, (System.currentTimeMillis() - birthday) / DAY));
    }

    /**
     * Days left until the given time, a started day counting as one; 0 once it has passed.
     */
    public static int getDayByTime(long expireTime) {
        long left = expireTime - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    /**
     * "yyyy-M-d" (padding optional) to millis at the start of that day.
     */
    public static long getLongTime(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm" to millis.
     */
    public static long ymdHmToLong(String time) {
        return parse(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A duration as "HH:mm:ss"; hours go past 24.
     */
    public static String main(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * An elapsed time as "mm:ss" (15000 gives "00:15").
     */
    public static String getHmsTime(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "HH:mm".
     */
    public static String getHmTime(long time) {
        return format(time, "HH:mm");
    }

    /**
     * "HH" (00 to 23).
     */
    public static String getHourTime(long time) {
        return format(time, "HH");
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getTimeNoHour(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getyyyymmdd(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getAllTimeNoSecond(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy/MM/dd HH:mm:ss".
     */
    public static String getAllTimeItalic(long time) {
        return format(time, "yyyy/MM/dd HH:mm:ss");
    }

    /**
     * "yyyy/MM/dd HH:mm".
     */
    public static String getTimeItalic(long time) {
        return format(time, "yyyy/MM/dd HH:mm");
    }

    /**
     * "yyyy/MM/dd".
     */
    public static String getYmdTimeItalic(long time) {
        return format(time, "yyyy/MM/dd");
    }

    /**
     * "yyyy/MM/dd".
     */
    public static String getYmdWithSlash(long time) {
        return format(time, "yyyy/MM/dd");
    }

    /**
     * "MM月dd日 HH:mm".
     */
    public static String getMonthDayTime(long time) {
        return format(time, "MM月dd日 HH:mm");
    }

    /**
     * "yyyy年MM月".
     */
    public static String getYmCh(long time) {
        return format(time, "yyyy年MM月");
    }

    /**
     * "yyyy年MM月dd日".
     */
    public static String getYmdCh(long time) {
        return format(time, "yyyy年MM月dd日");
    }

    /**
     * "MM月dd日".
     */
    public static String getMdCh(long time) {
        return format(time, "MM月dd日");
    }
}
