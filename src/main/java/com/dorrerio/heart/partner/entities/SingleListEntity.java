/*
 * Plain data holder with three int fields named as averages, three named as targets, a boolean
 * flag and a list of SingleBean readings, each with one getter and one setter. Nothing here
 * computes the averages from the list or compares them with the targets, so whoever fills the
 * object must keep those values consistent.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class SingleListEntity {


    /**
     * Stays 0 until set and is not derived from single, so an empty or null list leaves whatever
     * value was last assigned.
     */
    private int systolicBloodAvg;
    private int diastolicBloodAvg;
    private int heartRateAvg;
    private int systolicBloodTarget;
    private int diastolicBloodTarget;
    private int heartRateTarget;
    /**
     * Only stored: no method in this class sets it from the readings, and it defaults to false.
     */
    private boolean standards;
    /**
     * Null until setSingle runs; the stored list is returned without copying, so edits made
     * through getSingle change this object.
     */
    private List<SingleBean> single;

    public int getSystolicBloodAvg() {
        return systolicBloodAvg;
    }

    public void setSystolicBloodAvg(int systolicBloodAvg) {
        this.systolicBloodAvg = systolicBloodAvg;
    }

    public int getDiastolicBloodAvg() {
        return diastolicBloodAvg;
    }

    public void setDiastolicBloodAvg(int diastolicBloodAvg) {
        this.diastolicBloodAvg = diastolicBloodAvg;
    }

    public int getHeartRateAvg() {
        return heartRateAvg;
    }

    public void setHeartRateAvg(int heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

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

    public boolean isStandards() {
        return standards;
    }

    public void setStandards(boolean standards) {
        this.standards = standards;
    }

    public List<SingleBean> getSingle() {
        return single;
    }

    public void setSingle(List<SingleBean> single) {
        this.single = single;
    }

    /**
     * Static nested, so a reading can be created on its own and added to the list without an
     * enclosing instance.
     */
    public static class SingleBean {

        private int systolicBlood;
        private int diastolicBlood;
        private int heartRate;
        /**
         * Held as a long, unlike the int readings; this class applies no unit or range to it.
         */
        private long measurementTime;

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

        public long getMeasurementTime() {
            return measurementTime;
        }

        public void setMeasurementTime(long measurementTime) {
            this.measurementTime = measurementTime;
        }
    }
}
