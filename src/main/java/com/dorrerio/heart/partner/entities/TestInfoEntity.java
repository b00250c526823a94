/*
 * One scenario test with its verdict, advice and readings. Unlike MeasurementListEntity it has no
 * id of its own and no userBlood, and each of its readings adds a date and a pressurestate text.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

/**
 * One scenario test with its readings.
 */
public class TestInfoEntity {
    private long createTime;
    private boolean isSick;
    private String result;
    private String advice;
    private List<DataBean> data;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Gson maps by field name, so the JSON key is "isSick" whatever this getter is called.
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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        /**
         * The time of this reading, separate from the test's createTime.
         */
        private long date;
        private int systolicBlood;
        private int diastolicBlood;
        private int heartRate;
        /**
         * Kept as text and not mapped to an enum here.
         */
        private String pressurestate;

        public long getId() {
            return id;
        }

        public long getDate() {
            return date;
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

        public String getPressurestate() {
            return pressurestate;
        }
    }
}
