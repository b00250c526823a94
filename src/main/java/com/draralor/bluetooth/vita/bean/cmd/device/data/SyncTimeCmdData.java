/*
 * Carries the date and time for a time-sync command: the year as an int and the other five fields
 * as chars used as small numbers. The constructor fixes every field and the getters only read
 * them.
 */
package com.draralor.bluetooth.vita.bean.cmd.device.data;

import com.draralor.bean.BaseCmdData;

/**
 * 同步时间的数据：年（4 位）、月（1-12）、日、时、分、秒
 */
public class SyncTimeCmdData extends BaseCmdData {

    private int year;
    /**
     * Month runs 1-12, as the class comment gives, unlike the 0-based month of java.util.Calendar.
     */
    private char month;
    private char day;
    private char hour;
    private char minute;
    private char second;

    public SyncTimeCmdData(int year, char month, char day, char hour, char minute, char second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getYear() {
        return year;
    }

    public char getMonth() {
        return month;
    }

    public char getDay() {
        return day;
    }

    public char getHour() {
        return hour;
    }

    public char getMinute() {
        return minute;
    }

    public char getSecond() {
        return second;
    }

    @Override
    public String toString() {
        // Casts each char field to int so the log shows numbers: a month of 3 prints as 3 instead
        // of an unprintable control character.
        return "SyncTimeCmdData{" +
            "year=" + year +
            ", month=" + (int) month +
            ", day=" + (int) day +
            ", hour=" + (int) hour +
            ", minute=" + (int) minute +
            ", second=" + (int) second +
            '}';
    }
}
