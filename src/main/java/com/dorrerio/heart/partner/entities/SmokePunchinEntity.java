/*
 * Holds three int counts with plain accessors and no checks, so negative values, or a reduce count
 * larger than the current one, are stored as given; each starts at 0.
 */
package com.dorrerio.heart.partner.entities;

public class SmokePunchinEntity {
    private int currentNum;
    private int reduceNum;
    private int targetNum;

    public int getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public int getReduceNum() {
        return reduceNum;
    }

    public void setReduceNum(int reduceNum) {
        this.reduceNum = reduceNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }
}
