/*
 * Mutable summary of one dynamic test run. It holds the run's id and time span, the overall
 * averages, and the highest and lowest systolic, diastolic and heart-rate values, each paired with
 * a long time field. It also holds separate morning and night counts and averages, a report link,
 * a curve type and the list of item records. Every member is a private field reached through a
 * getter and setter that only copy the value in or out, so the class computes nothing and keeps no
 * rule between fields.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class DynamicTestEntity {
    private long objectId;
    /**
     * startTime and endTime bound the run, but the setters accept any pair, including an end
     * before the start, and the extreme times are not checked against that span.
     */
    private long startTime;
    private long endTime;
    /**
     * Averages are int, so whoever fills them drops or rounds any fractional part. Unset, they
     * read 0, which a reader cannot tell apart from a real zero.
     */
    private int averageSystolicBlood;
    private int averageDiastolicBlood;
    private int averageHeartRate;
    private String pdfUrl;
    private int arv;
    /**
     * The morning and night counts and averages are set independently of the overall averages.
     * Nothing here checks that they add up, or that a zero count goes with zero averages.
     */
    private int countDataMorning;
    private int countDataNight;
    /**
     * Each extreme value is followed by a long time field of the same kind, for example
     * maxSystolicBlood with maxSystolicTime. The setters update each field separately, so a caller
     * replacing an extreme must also set its time or the pair falls out of step.
     */
    private int maxSystolicBlood;
    private long maxSystolicTime;
    private int maxDiastolicBlood;
    private long maxDiastolicTime;
    private int maxHeartRate;
    private long maxHeartRateTime;
    /**
     * Minimum fields start at 0 like everything else, so a record that was never filled reads as a
     * minimum of 0 rather than as absent.
     */
    private int minSystolicBlood;
    private long minSystolicTime;
    private int minDiastolicBlood;
    private long minDiastolicTime;
    private int minHeartRate;
    private long minHeartRateTime;
    private int avgNightDiastolicBlood;
    private int avgNightSystolicBlood;
    private int avgNightHeartRate;
    private int avgMorningDiastolicBlood;
    private int avgMorningSystolicBlood;
    private int avgMorningHeartRate;
    /**
     * curveType is free text; no set of allowed values is enforced.
     */
    private String curveType;
    /**
     * recodData is kept as the exact list passed in, so later edits to that list are seen through
     * getRecodData. It is null until set.
     */
    private List<MeasureItemEntity> recodData;

    /**
     * Accessors for the six extreme-time fields come first, out of field order; the remaining
     * accessors follow the declaration order.
     */
    public long getMaxDiastolicTime() {
        return maxDiastolicTime;
    }

    public void setMaxDiastolicTime(long maxDiastolicTime) {
        this.maxDiastolicTime = maxDiastolicTime;
    }

    public long getMinDiastolicTime() {
        return minDiastolicTime;
    }

    public void setMinDiastolicTime(long minDiastolicTime) {
        this.minDiastolicTime = minDiastolicTime;
    }

    public long getMaxSystolicTime() {
        return maxSystolicTime;
    }

    public void setMaxSystolicTime(long maxSystolicTime) {
        this.maxSystolicTime = maxSystolicTime;
    }

    public long getMinSystolicTime() {
        return minSystolicTime;
    }

    public void setMinSystolicTime(long minSystolicTime) {
        this.minSystolicTime = minSystolicTime;
    }

    public long getMaxHeartRateTime() {
        return maxHeartRateTime;
    }

    public void setMaxHeartRateTime(long maxHeartRateTime) {
        this.maxHeartRateTime = maxHeartRateTime;
    }

    public long getMinHeartRateTime() {
        return minHeartRateTime;
    }

    public void setMinHeartRateTime(long minHeartRateTime) {
        this.minHeartRateTime = minHeartRateTime;
    }

    public List<MeasureItemEntity> getRecodData() {
        return recodData;
    }

    public void setRecodData(List<MeasureItemEntity> recodData) {
        this.recodData = recodData;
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

    public int getAverageSystolicBlood() {
        return averageSystolicBlood;
    }

    public void setAverageSystolicBlood(int averageSystolicBlood) {
        this.averageSystolicBlood = averageSystolicBlood;
    }

    public int getAverageDiastolicBlood() {
        return averageDiastolicBlood;
    }

    public void setAverageDiastolicBlood(int averageDiastolicBlood) {
        this.averageDiastolicBlood = averageDiastolicBlood;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getArv() {
        return arv;
    }

    public void setArv(int arv) {
        this.arv = arv;
    }

    public int getCountDataMorning() {
        return countDataMorning;
    }

    public void setCountDataMorning(int countDataMorning) {
        this.countDataMorning = countDataMorning;
    }

    public int getCountDataNight() {
        return countDataNight;
    }

    public void setCountDataNight(int countDataNight) {
        this.countDataNight = countDataNight;
    }

    public int getMaxSystolicBlood() {
        return maxSystolicBlood;
    }

    public void setMaxSystolicBlood(int maxSystolicBlood) {
        this.maxSystolicBlood = maxSystolicBlood;
    }

    public int getMaxDiastolicBlood() {
        return maxDiastolicBlood;
    }

    public void setMaxDiastolicBlood(int maxDiastolicBlood) {
        this.maxDiastolicBlood = maxDiastolicBlood;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinSystolicBlood() {
        return minSystolicBlood;
    }

    public void setMinSystolicBlood(int minSystolicBlood) {
        this.minSystolicBlood = minSystolicBlood;
    }

    public int getMinDiastolicBlood() {
        return minDiastolicBlood;
    }

    public void setMinDiastolicBlood(int minDiastolicBlood) {
        this.minDiastolicBlood = minDiastolicBlood;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getAvgNightDiastolicBlood() {
        return avgNightDiastolicBlood;
    }

    public void setAvgNightDiastolicBlood(int avgNightDiastolicBlood) {
        this.avgNightDiastolicBlood = avgNightDiastolicBlood;
    }

    public int getAvgNightSystolicBlood() {
        return avgNightSystolicBlood;
    }

    public void setAvgNightSystolicBlood(int avgNightSystolicBlood) {
        this.avgNightSystolicBlood = avgNightSystolicBlood;
    }

    public int getAvgNightHeartRate() {
        return avgNightHeartRate;
    }

    public void setAvgNightHeartRate(int avgNightHeartRate) {
        this.avgNightHeartRate = avgNightHeartRate;
    }

    public int getAvgMorningDiastolicBlood() {
        return avgMorningDiastolicBlood;
    }

    public void setAvgMorningDiastolicBlood(int avgMorningDiastolicBlood) {
        this.avgMorningDiastolicBlood = avgMorningDiastolicBlood;
    }

    public int getAvgMorningSystolicBlood() {
        return avgMorningSystolicBlood;
    }

    public void setAvgMorningSystolicBlood(int avgMorningSystolicBlood) {
        this.avgMorningSystolicBlood = avgMorningSystolicBlood;
    }

    public int getAvgMorningHeartRate() {
        return avgMorningHeartRate;
    }

    public void setAvgMorningHeartRate(int avgMorningHeartRate) {
        this.avgMorningHeartRate = avgMorningHeartRate;
    }

    public String getCurveType() {
        return curveType;
    }

    public void setCurveType(String curveType) {
        this.curveType = curveType;
    }
}
