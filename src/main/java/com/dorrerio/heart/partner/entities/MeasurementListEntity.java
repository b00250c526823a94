/*
 * One scenario measurement from a list. It holds its id and time, whether it was judged sick, the
 * result and advice texts, the user's pressure text and its individual readings as DataBean items.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

/**
 * One scenario measurement of a list, with its readings.
 */
public class MeasurementListEntity {
    private long objectId;
    private long createTime;
    private boolean isSick;
    private String result;
    private String advice;
    /**
     * Kept as the text received. It is not split into numbers here.
     */
    private String userBlood;
    private List<DataBean> data;

    public long getObjectId() {
        return objectId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The field is named isSick, and Gson maps by field name. The JSON key is therefore "isSick",
     * whatever this getter is called.
     */
    public boolean isIsSick() {
        return isSick;
    }

    public String getResult() {
        return result;
    }

    public String getAdvice() {
        return advice;
    }

    public String getUserBlood() {
        return userBlood;
    }

    /**
     * Null when the source has no list, since nothing here sets a default.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each reading has its own id but, unlike DynamicDataEntity's readings, no time of its own.
     */
    public static class DataBean {
        private long id;
        private int systolicBlood;
        private int diastolicBlood;
        private int heartRate;

        public long getId() {
            return id;
        }

        public int getSystolicBlood() {
            return systolicBlood;
        }

        public int getDiastolicBlood() {
            return diastolicBlood;
        }

        public int getHeartRate() {
            return heartRate;
        }
    }
}
