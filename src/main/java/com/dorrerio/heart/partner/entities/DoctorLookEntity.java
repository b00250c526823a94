/*
 * Target systolic, diastolic and heart-rate values, plus a list of recorded readings. There is no
 * constructor, so the targets default to 0 and recodData is null until set.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class DoctorLookEntity {

    private int systolicBloodTarget;
    private int diastolicBloodTarget;
    private int heartRateTarget;
    private List<RecodDataBean> recodData;

    public int getSystolicBloodTarget() {
        return systolicBloodTarget;
    }

    public void setSystolicBloodTarget(int systolicBloodTarget) {
        this.systolicBloodTarget = systolicBloodTarget;
    }

    public int getDiastolicBloodTarget() {
        return diastolicBloodTarget;
    }

    public void setDiastolicBloodTarget(int diastolicBloodTarget) {
        this.diastolicBloodTarget = diastolicBloodTarget;
    }

    public int getHeartRateTarget() {
        return heartRateTarget;
    }

    public void setHeartRateTarget(int heartRateTarget) {
        this.heartRateTarget = heartRateTarget;
    }

    /**
     * Can return null when no list was ever set, so callers should check before iterating.
     */
    public List<RecodDataBean> getRecodData() {
        return recodData;
    }

    public void setRecodData(List<RecodDataBean> recodData) {
        this.recodData = recodData;
    }

    /**
     * Static nested class, so it can be created without an outer DoctorLookEntity; each item has a
     * creation time plus the same three values as the targets.
     */
    public static class RecodDataBean {

        /**
         * Creation time of the reading held as a long; the unit is not fixed by this class.
         */
        private long createTime;
        private int systolicBlood;
        private int diastolicBlood;
        private int heartRate;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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
    }
}
