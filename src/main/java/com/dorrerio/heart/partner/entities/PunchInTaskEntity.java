package com.dorrerio.heart.partner.entities;

/**
 * A punch-in mark on the calendar: the day (month 1 to 12) and the task type shown as its scheme.
 */
public class PunchInTaskEntity {
    private int year;
    private int month;
    private int day;
    private String type;

    public PunchInTaskEntity(int year, int month, int day, String type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getType() {
        return type;
    }
}
