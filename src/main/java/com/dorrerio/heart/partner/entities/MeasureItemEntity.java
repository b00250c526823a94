/*
 * Holds one measurement row: systolic, diastolic and heart-rate ints, plus an objectId, a
 * createTime, a tag, a status and the fields environment, pdfUrl, position, positionS, dStr and
 * ymStr. Every field is read and written through a plain getter and setter with no checks, so any
 * value is kept as given, including negatives and null strings. SingleByMonthListEntity collects
 * these objects into one list.
 */
package com.dorrerio.heart.partner.entities;

public class MeasureItemEntity {

    /**
     * No constructor sets these four fields, so they start as null or 0 until their setters are
     * called.
     */
    private String environment;
    private String pdfUrl;
    private int position;
    private int positionS;

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionS() {
        return positionS;
    }

    public void setPositionS(int positionS) {
        this.positionS = positionS;
    }

    /**
     * A numeric field that is never assigned keeps 0 and a string keeps null, so a reading built
     * without createTime reports 0 for it.
     */
    private long objectId;
    private long createTime;
    private String tag;
    private String status;
    private int systolicBlood;
    private int diastolicBlood;
    private int heartRate;
    private int dStr;
    private String ymStr;

    /**
     * Leaves every field at its default so callers can fill it with setters.
     */
    public MeasureItemEntity() {
    }

    /**
     * Returns dStr, which is an int; the getter keeps the field's lowercase d.
     */
    public int getdStr() {
        return dStr;
    }

    public void setdStr(int dStr) {
        this.dStr = dStr;
    }

    /**
     * The four value constructors all take the same three reading values and differ only in
     * whether tag and createTime are also filled.
     */
    public MeasureItemEntity(int systolicBlood, int diastolicBlood, int heartRate){
        this.systolicBlood = systolicBlood;
        this.diastolicBlood = diastolicBlood;
        this.heartRate = heartRate;
    }


    public MeasureItemEntity(String tag, int systolicBlood, int diastolicBlood, int heartRate){
        this.tag = tag;
        this.systolicBlood = systolicBlood;
        this.diastolicBlood = diastolicBlood;
        this.heartRate = heartRate;
    }

    /**
     * Sets createTime but leaves tag null.
     */
    public MeasureItemEntity(int systolicBlood, int diastolicBlood, int heartRate, long createTime){
        this.systolicBlood = systolicBlood;
        this.diastolicBlood = diastolicBlood;
        this.heartRate = heartRate;
        this.createTime = createTime;
    }

    public MeasureItemEntity(String tag, int systolicBlood, int diastolicBlood, int heartRate, long createTime){
        this.tag = tag;
        this.systolicBlood = systolicBlood;
        this.diastolicBlood = diastolicBlood;
        this.heartRate = heartRate;
        this.createTime =createTime;
    }

    public String getYmStr() {
        return ymStr;
    }

    public void setYmStr(String ymStr) {
        this.ymStr = ymStr;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
