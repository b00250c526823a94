/*
 * Carries one reading (systolic, diastolic and heart rate) with its createTime, a measureNumber
 * string and an objectId, all exposed through getter and setter pairs.
 */
package com.dorrerio.heart.partner.entities;

public class UpdateEntity {
    /**
     * These fields have package-private access, so other classes in this package can read and
     * write them directly without going through the setters.
     */
    long objectId;
    int systolicBlood;
    int diastolicBlood;
    int heartRate;
    long createTime;
    String measureNumber;

    /**
     * The constructor leaves objectId out, so objectId stays 0 until setObjectId is called, and
     * measureNumber is stored even if it is null.
     */
    public UpdateEntity(int systolicBlood, int diastolicBlood, int heartRate, long createTime, String measureNumber) {
        this.systolicBlood = systolicBlood;
        this.diastolicBlood = diastolicBlood;
        this.heartRate = heartRate;
        this.createTime = createTime;
        this.measureNumber = measureNumber;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int getSystolicBlood() {
        return systolicBlood;
    }

    public void setSystolicBlood(int systolicBlood) {
        this.systolicBlood = systolicBlood;
    }

    public int getDiastolicBlood() {
        return diastolicBlood;
    }

    public void setDiastolicBlood(int diastolicBlood) {
        this.diastolicBlood = diastolicBlood;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMeasureNumber() {
        return measureNumber;
    }

    public void setMeasureNumber(String measureNumber) {
        this.measureNumber = measureNumber;
    }
}
