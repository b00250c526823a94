/*
 * Holds the readings of one dynamic measurement. Each DataBean pairs a creation time with systolic
 * pressure, diastolic pressure and heart rate.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

/**
 * Readings of one dynamic (24-hour) measurement.
 */
public class DynamicDataEntity {
    /**
     * Has no initializer, so it stays null when the source leaves the list out; check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One reading. All values are ints, so a fractional reading cannot be held here.
     */
    public static class DataBean {
        private long createTime;
        private int systolicBlood;
        private int diastolicBlood;
        private int heartRate;

        public long getCreateTime() {
            return createTime;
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
