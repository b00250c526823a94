/*
 * Plain mutable holder for one list row of a dynamic measurement record: an id, a start and end
 * time, an interval, a report link, a count and three readings. Each is read and written through a
 * getter and setter pair that does no checks and derives nothing.
 */
package com.dorrerio.heart.partner.entities;

public class DynamicListEntity {
    private String pdfUrl;
    private int intervalTime;
    private long objectId;
    private long startTime;
    private long endTime;
    /**
     * The three readings are held as String, unlike the int figures in DynamicTestEntity, so any
     * arithmetic on them needs parsing first. Unset, they read null, while the numeric fields
     * start at 0.
     */
    private String systolicBlood;
    private String diastolicBlood;
    private String heartRate;
    private int number;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSystolicBlood() {
        return systolicBlood;
    }

    public void setSystolicBlood(String systolicBlood) {
        this.systolicBlood = systolicBlood;
    }

    public String getDiastolicBlood() {
        return diastolicBlood;
    }

    public void setDiastolicBlood(String diastolicBlood) {
        this.diastolicBlood = diastolicBlood;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
