/*
 * Mutable pair of a user id and a measure number, with two constructors, getters, setters and a
 * toString that prints both.
 */
package com.draralor.bluetooth.vita.bean.response.sync;

/**
 * @Notes: 同步单个结束
 */

public class SyncFileOverBean {
    private String userId;
    private String measureNum;

    /**
     * Leaves both fields null.
     */
    public SyncFileOverBean() {
    }

    /**
     * Stores both values as given, null included, without any check.
     */
    public SyncFileOverBean(String userId, String measureNum) {
        this.userId = userId;
        this.measureNum = measureNum;
    }

    public String getMeasureNum() {
        return measureNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setMeasureNum(String measureNum) {
        this.measureNum = measureNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SyncFileInfoBean{" +
                "userId='" + userId + '\'' +
                ", measureNum='" + measureNum + '\'' +
                '}';
    }
}
