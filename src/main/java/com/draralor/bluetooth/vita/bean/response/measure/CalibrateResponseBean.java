/*
 * Carries a float array and two int counters, total and number, as a mutable bean with plain
 * getters, setters and a toString for logging.
 */
package com.draralor.bluetooth.vita.bean.response.measure;

import java.util.Arrays;

/**
 * Unlike the other measure beans in this package, it does not implement Serializable.
 */
public class CalibrateResponseBean {
    float[] validData;
    int total;
    int number;


    public CalibrateResponseBean(float[] validData, int total, int number) {
        this.validData = validData;
        this.total = total;
        this.number = number;
    }

    public CalibrateResponseBean() {
    }

    public int getNumber() {
        return number;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored array itself, so a caller that edits it also changes this bean.
     */
    public float[] getValidData() {
        return validData;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setValidData(float[] validData) {
        this.validData = validData;
    }

    @Override
    public String toString() {
        // Arrays.toString writes "null" for a null validData, so the no-arg bean still prints.
        return "CalibrateResponseBean{" +
                "validData=" + Arrays.toString(validData) +
                ", total=" + total +
                ", number=" + number +
                '}';
    }
}
