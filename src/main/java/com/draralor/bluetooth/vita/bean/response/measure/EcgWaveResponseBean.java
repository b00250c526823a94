/*
 * Pairs two int values, ecg and ppg, in a small Serializable bean with a two-argument constructor,
 * setters and a toString.
 */
package com.draralor.bluetooth.vita.bean.response.measure;

import java.io.Serializable;

public class EcgWaveResponseBean  implements Serializable {

    int ecg;
    int ppg;


    public EcgWaveResponseBean(int ecg, int ppg) {
        this.ecg = ecg;
        this.ppg = ppg;
    }

    /**
     * Leaves both values at 0 until the setters are called.
     */
    public EcgWaveResponseBean() {
    }

    public int getEcg() {
        return ecg;
    }

    public int getPpg() {
        return ppg;
    }

    public void setEcg(int ecg) {
        this.ecg = ecg;
    }

    public void setPpg(int ppg) {
        this.ppg = ppg;
    }

    @Override
    public String toString() {
        return "EcgWaveResponseBean{" +
                "ecg=" + ecg +
                ", ppg=" + ppg +
                '}';
    }
}
