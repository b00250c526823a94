/*
 * Holds two blood pressure readings, sys and dia, as plain ints. The constructor sets both once,
 * the getters only read them, and toString prints both.
 */
package com.draralor.bluetooth.iknetbluetoothlibrary;

import java.io.Serializable;

/**
 * 标定器测得的血压
 */
public class NibpResult implements Serializable {

    private int sys;
    private int dia;

    public NibpResult(int sys, int dia) {
        this.sys = sys;
        this.dia = dia;
    }

    public int getSys() {
        return sys;
    }

    public int getDia() {
        return dia;
    }

    @Override
    public String toString() {
        return "NibpResult{" +
                "sys=" + sys +
                ", dia=" + dia +
                '}';
    }
}
