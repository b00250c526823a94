/*
 * One single measurement from this week. Time, systolic pressure, diastolic pressure and heart
 * rate are whole numbers, and the result, environment and symptom are texts.
 */
package com.dorrerio.heart.partner.entities;

/**
 * One single measurement of this week.
 */
public class SingleByWeekEntity {
    private long createTime;
    private int systolic;
    private int diastolic;
    private int heart;
    private String result;
    /**
     * Environment and symptom are single strings here, not tag objects like TagResultEntity, so
     * any splitting into tags is left to the caller.
     */
    private String environment;
    private String symptom;

    public long getCreateTime() {
        return createTime;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getHeart() {
        return heart;
    }

    public String getResult() {
        return result;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getSymptom() {
        return symptom;
    }
}
