/*
 * Gathers one result as a mutable Serializable bean. It holds single int readings, a startTime and
 * stopTime pair, several Strings, and three lists: one of NibpDataBean entries and two of Integer.
 * The three-argument constructor fills only sys, dia and hr, and every other field comes through
 * setters. toString walks the lists, so each NibpDataBean entry appears in its own short form.
 */
package com.draralor.bluetooth.vita.bean.response.measure;

import java.io.Serializable;
import java.util.List;

public class MeasureResultBean  implements Serializable {

    private int sys;

    private int dia;

    private int ptt0;

    private int hr;
    private int maxHr;
    private int minHr;

    private int spo2;
    private long startTime;
    private long stopTime;
    private int syncDia;
    private int syncSys;
    private String bptag;
    /**
     * pid is a String here, unlike the long pid in ChangeCaliValueBean.
     */
    private String pid;
    private String meaNumber;
    private int posture;

    public MeasureResultBean() {
    }


    /**
     * Only sys, dia and hr are set here. The other ints stay 0, and the Strings and the three
     * lists stay null, so a reader sees null and not an empty list until the setters run.
     */
    public MeasureResultBean(int sys, int dia, int hr) {
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
    }

    /**
     * These fields are declared below the constructors, but Java still gives them their defaults
     * before any constructor body runs, so where they sit has no effect.
     */
    private String ide;
    /**
     * The list is stored and returned by reference, so adding to the list from getListData changes
     * this bean.
     */
    private List<NibpDataBean> listData;
    private List<Integer> listHr;//hr 数组
    private List<Integer> listSpo2;//spo2 数组

    public String getBptag() {
        return bptag;
    }

    public int getDia() {
        return dia;
    }

    public int getHr() {
        return hr;
    }

    public String getIde() {
        return ide;
    }

    public List<NibpDataBean> getListData() {
        return listData;
    }

    public List<Integer> getListHr() {
        return listHr;
    }

    public List<Integer> getListSpo2() {
        return listSpo2;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public String getMeaNumber() {
        return meaNumber;
    }

    public int getMinHr() {
        return minHr;
    }

    public String getPid() {
        return pid;
    }

    public int getPosture() {
        return posture;
    }

    public int getPtt0() {
        return ptt0;
    }

    public int getSpo2() {
        return spo2;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public int getSyncDia() {
        return syncDia;
    }

    public int getSyncSys() {
        return syncSys;
    }

    public int getSys() {
        return sys;
    }

    public void setBptag(String bptag) {
        this.bptag = bptag;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }

    public void setListData(List<NibpDataBean> listData) {
        this.listData = listData;
    }

    public void setListHr(List<Integer> listHr) {
        this.listHr = listHr;
    }

    public void setListSpo2(List<Integer> listSpo2) {
        this.listSpo2 = listSpo2;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public void setMeaNumber(String meaNumber) {
        this.meaNumber = meaNumber;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosture(int posture) {
        this.posture = posture;
    }

    public void setPtt0(int ptt0) {
        this.ptt0 = ptt0;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setSyncDia(int syncDia) {
        this.syncDia = syncDia;
    }

    public void setSyncSys(int syncSys) {
        this.syncSys = syncSys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    @Override
    public String toString() {
        // A null list prints as "null". Each NibpDataBean in listData prints through its own
        // toString, which shows only sys and dia, for example "[NibpDataBean{sys=5, dia=3}]".
        return "MeasureResultBean{" +
                "sys=" + sys +
                ", dia=" + dia +
                ", ptt0=" + ptt0 +
                ", hr=" + hr +
                ", maxHr=" + maxHr +
                ", minHr=" + minHr +
                ", spo2=" + spo2 +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", syncDia=" + syncDia +
                ", syncSys=" + syncSys +
                ", bptag='" + bptag + '\'' +
                ", pid='" + pid + '\'' +
                ", meaNumber='" + meaNumber + '\'' +
                ", posture=" + posture +
                ", ide='" + ide + '\'' +
                ", listData=" + listData +
                ", listHr=" + listHr +
                ", listSpo2=" + listSpo2 +
                '}';
    }
}
