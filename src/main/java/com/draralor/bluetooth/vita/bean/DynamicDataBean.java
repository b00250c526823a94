/*
 * Holds one set of readings together with a time string, a rhythm value and a file name. The
 * constructor fills every field at once, and each field also has a plain getter and setter with no
 * checks, so values are stored exactly as passed.
 */
package com.draralor.bluetooth.vita.bean;

public class DynamicDataBean {

    private int hr;
    private int sys;
    private int dia;
    private String time;
    private int rhythm;
    private String filename;

    /**
     * The argument order is hr, sys, dia, time, rhythm, filename. Four of these are ints, so
     * swapping any of them still compiles and silently stores values in the wrong fields.
     */
    public DynamicDataBean(int hr, int sys, int dia, String time, int rhythm, String filename) {
        this.hr = hr;
        this.sys = sys;
        this.dia = dia;
        this.time = time;
        this.rhythm = rhythm;
        this.filename = filename;
    }

    public int getDia() {
        return dia;
    }

    public String getFilename() {
        return filename;
    }

    public int getHr() {
        return hr;
    }

    public int getRhythm() {
        return rhythm;
    }

    public int getSys() {
        return sys;
    }

    public String getTime() {
        return time;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setRhythm(int rhythm) {
        this.rhythm = rhythm;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
