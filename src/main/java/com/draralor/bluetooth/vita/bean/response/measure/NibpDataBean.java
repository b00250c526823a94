/*
 * Holds one entry of the list that MeasureResultBean keeps in listData. Each entry has int
 * readings, meaId and meaPid, and a startTime and stopTime pair, all of which can be changed
 * through setters. It is Serializable, and its toString reports only sys and dia.
 */
package com.draralor.bluetooth.vita.bean.response.measure;

import java.io.Serializable;

public class NibpDataBean  implements Serializable {

    private int sys;
    private int dia;
    private int ppt;
    private int peak0;
    private int meaId;
    private int meaPid;
    private int syncDia;
    private int syncSys;
    private long startTime;
    private long stopTime;

    /**
     * All ten fields start at 0 and are filled only through the setters.
     */
    public NibpDataBean() {
    }

    /**
     * Sets only sys and dia, so the other eight fields stay 0 until their setters are called.
     */
    public NibpDataBean(int sys, int dia) {
        this.sys = sys;
        this.dia = dia;
    }

    public int getDia() {
        return dia;
    }

    public int getMeaId() {
        return meaId;
    }

    public int getMeaPid() {
        return meaPid;
    }

    public int getPeak0() {
        return peak0;
    }

    public int getPpt() {
        return ppt;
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

    public void setDia(int dia) {
        this.dia = dia;
    }

    public void setMeaId(int meaId) {
        this.meaId = meaId;
    }

    public void setMeaPid(int meaPid) {
        this.meaPid = meaPid;
    }

    public void setPeak0(int peak0) {
        this.peak0 = peak0;
    }

    public void setPpt(int ppt) {
        this.ppt = ppt;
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
        // Leaves out ppt, peak0, meaId, meaPid, syncDia, syncSys and both times. Two entries that
        // differ only in those fields print the same string, so this output cannot tell them
        // apart.
        return "NibpDataBean{" +
                "sys=" + sys +
                ", dia=" + dia +
                '}';
    }
}
