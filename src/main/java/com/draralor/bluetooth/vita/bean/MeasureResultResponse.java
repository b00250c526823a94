/*
 * Carries one measurement result as a Serializable object; resultType, normally one of the
 * RESULT_TYPE constants, tells a reader which other fields hold values. Each constructor fills
 * only the fields for its case and leaves the rest at 0 or null, and setters let later code fill
 * or change any field. The two averages can only be filled through setters, since no constructor
 * takes them.
 */
package com.draralor.bluetooth.vita.bean;

import com.draralor.database.table.DynamicMeasureDetailDataTable;

import java.io.Serializable;
import java.util.ArrayList;

public class MeasureResultResponse implements Serializable {

    /**
     * Values for resultType; no constant here uses 1, 2 or 3.
     */
    public static final int RESULT_TYPE_NIBP = 0;
    public static final int RESULT_TYPE_ECG_LEAD_STATUS = 4;
    /**
     * 血氧设备状态
     */
    public static final int RESULT_TYPE_BLOOD_OXYGEN_DEVICE_STATUS = 5;
    /**
     * 血氧测量模式改变
     */
    public static final int RESULT_TYPE_BLOOD_OXYGEN_CHANGE_NIBP = 6;

    /**
     * 动态测血压最新一次的值
     */
    public static final int RESULT_TYPE_LAST_DYNAMIC_VALUE = 7;
    /**
     * 动态测血压是不是测量完毕
     */
    public static final int RESULT_TYPE_DYNAMIC_IS_STOP = 8;

    /**
     * Constructors that take it set it; the no-argument and list constructors leave it at 0, which
     * reads the same as RESULT_TYPE_NIBP.
     */
    private int resultType; // 测量结果类型

    private int sys; // 高压

    private int dia; // 低压

    private int hr; // 心率

    private int pulse; // 脉率

    private int oxygen; // 血氧

    private int leadStatus; // 导联状态

    private int ecgLeadType; // ecg导联类型

    private int overStatus; // 结束状态

    private int averageHr; // 平均心率

    private int averagePulse; // 平均脉率

    /**
     * Only the seven-argument constructor or setTime sets this; it is stored as given, otherwise
     * 0.
     */
    private long time; // 时间戳

    /**
     * 血压测量过程中的数据
     */
    private ArrayList<DynamicMeasureDetailDataTable> dynamicMeasureDetailDataTables;


    public MeasureResultResponse() {
    }

    /**
     * Fills only resultType and leadStatus; readings, time and the list stay at their defaults.
     */
    public MeasureResultResponse(int resultType, int leadStatus) {
        this.resultType = resultType;
        this.leadStatus = leadStatus;
    }

    // 参数同时写入血压值和导联状态字段
    public MeasureResultResponse(int resultType, int leadStatus, int overStatus, int ecgLeadType) {
        // Each argument fills two fields: for example (4, 1, 2, 3) gives sys and leadStatus 1, dia
        // and overStatus 2, hr and ecgLeadType 3, so the pressure getters and the status getters
        // return the same numbers.
        this.resultType = resultType;
        this.sys = leadStatus;
        this.dia = overStatus;
        this.hr = ecgLeadType;

        this.leadStatus = leadStatus;
        this.overStatus = overStatus;
        this.ecgLeadType = ecgLeadType;
    }

    /**
     * Leaves time, the status fields, the averages and the list at their defaults; use the
     * seven-argument form when a timestamp is needed.
     */
    public MeasureResultResponse(int resultType, int sys, int dia, int hr, int pulse, int oxygen) {
        this.resultType = resultType;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.pulse = pulse;
        this.oxygen = oxygen;
    }

    /**
     * Same fields as the six-argument form plus time.
     */
    public MeasureResultResponse(int resultType, int sys, int dia, int hr, int pulse, int oxygen, long time) {
        this.resultType = resultType;
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        this.pulse = pulse;
        this.oxygen = oxygen;
        this.time = time;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through the
     * getter; resultType stays 0.
     */
    public MeasureResultResponse(ArrayList<DynamicMeasureDetailDataTable> dynamicMeasureDetailDataTables) {
        this.dynamicMeasureDetailDataTables = dynamicMeasureDetailDataTables;
    }

    public int getAverageHr() {
        return averageHr;
    }

    public int getAveragePulse() {
        return averagePulse;
    }

    public int getDia() {
        return dia;
    }

    /**
     * Null unless the list constructor or the setter supplied a list.
     */
    public ArrayList<DynamicMeasureDetailDataTable> getDynamicMeasureDetailDataTables() {
        return dynamicMeasureDetailDataTables;
    }

    public int getEcgLeadType() {
        return ecgLeadType;
    }

    public int getHr() {
        return hr;
    }

    public int getLeadStatus() {
        return leadStatus;
    }

    public int getOverStatus() {
        return overStatus;
    }

    public int getOxygen() {
        return oxygen;
    }

    public int getPulse() {
        return pulse;
    }

    public int getResultType() {
        return resultType;
    }

    public int getSys() {
        return sys;
    }

    public long getTime() {
        return time;
    }

    public void setAverageHr(int averageHr) {
        this.averageHr = averageHr;
    }

    public void setAveragePulse(int averagePulse) {
        this.averagePulse = averagePulse;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public void setDynamicMeasureDetailDataTables(ArrayList<DynamicMeasureDetailDataTable> dynamicMeasureDetailDataTables) {
        this.dynamicMeasureDetailDataTables = dynamicMeasureDetailDataTables;
    }

    public void setEcgLeadType(int ecgLeadType) {
        this.ecgLeadType = ecgLeadType;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setLeadStatus(int leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setOverStatus(int overStatus) {
        this.overStatus = overStatus;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Concatenation prints the list through its own toString, or the word null when no list is
        // set.
        return "MeasureResultResponse{" +
                "resultType=" + resultType +
                ", sys=" + sys +
                ", dia=" + dia +
                ", hr=" + hr +
                ", pulse=" + pulse +
                ", oxygen=" + oxygen +
                ", leadStatus=" + leadStatus +
                ", ecgLeadType=" + ecgLeadType +
                ", overStatus=" + overStatus +
                ", averageHr=" + averageHr +
                ", averagePulse=" + averagePulse +
                ", time=" + time +
                ", dynamicMeasureDetailDataTables=" + dynamicMeasureDetailDataTables +
                '}';
    }
}
