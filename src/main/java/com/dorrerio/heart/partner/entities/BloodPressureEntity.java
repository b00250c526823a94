/*
 * One blood pressure reading: systolic and diastolic values, heart rate, an alias and a date held
 * as a long. There is no no-argument constructor, so every instance is built with all five values.
 */
package com.dorrerio.heart.partner.entities;

public class BloodPressureEntity {

    private int systolicBlood;//高压
    private int diastolicBlood;//低压
    private int heartRate;
    private String alias;
    private long date;

    public BloodPressureEntity(int systolicBlood, int diastolicBlood, int heartRate, String alias, long date) {
        this.systolicBlood = systolicBlood;
        this.diastolicBlood = diastolicBlood;
        this.heartRate = heartRate;
        this.alias = alias;
        this.date = date;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getDiastolicBlood() {
        return diastolicBlood;
    }

    public void setDiastolicBlood(int diastolicBlood) {
        this.diastolicBlood = diastolicBlood;
    }

    public int getSystolicBlood() {
        return systolicBlood;
    }

    public void setSystolicBlood(int systolicBlood) {
        this.systolicBlood = systolicBlood;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
