/*
 * Mutable holder for one measurement record's fields: user id, type, time, number, MD5 string and
 * state. Three constructors fill all six fields, two of them or none, and toString lists all six
 * with the string fields in single quotes.
 */
package com.draralor.bluetooth.vita.bean.response.sync;

/**
 * @Notes: 同步单个
 */

public class SyncFileInfoBean {
    private String userId;
    private int measureType;
    private long measureTime;
    private String measureNum;
    private String meaMd5;
    private int measureState;

    /**
     * Leaves every String field null and every numeric field 0 until the setters run.
     */
    public SyncFileInfoBean() {
    }


    public SyncFileInfoBean(String userId, int measureType, long measureTime, String measureNum, String meaMd5, int measureState) {
        this.userId = userId;
        this.measureType = measureType;
        this.measureTime = measureTime;
        this.measureNum = measureNum;
        this.meaMd5 = meaMd5;
        this.measureState = measureState;
    }

    /**
     * Sets only the user id and measure number. measureType, measureTime and measureState stay 0
     * and meaMd5 stays null, so callers that need them must use the setters.
     */
    public SyncFileInfoBean(String userId, String measureNum) {
        this.userId = userId;
        this.measureNum = measureNum;
    }

    public String getMeaMd5() {
        return meaMd5;
    }

    public String getMeasureNum() {
        return measureNum;
    }

    public int getMeasureState() {
        return measureState;
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public int getMeasureType() {
        return measureType;
    }

    public String getUserId() {
        return userId;
    }

    public void setMeaMd5(String meaMd5) {
        this.meaMd5 = meaMd5;
    }

    public void setMeasureNum(String measureNum) {
        this.measureNum = measureNum;
    }

    public void setMeasureState(int measureState) {
        this.measureState = measureState;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are printed inside quotes, so a null one appears as 'null'.
        return "SyncFileInfoBean{" +
                "userId='" + userId + '\'' +
                ", measureType=" + measureType +
                ", measureTime=" + measureTime +
                ", measureNum='" + measureNum + '\'' +
                ", meaMd5='" + meaMd5 + '\'' +
                ", measureState=" + measureState +
                '}';
    }
}
