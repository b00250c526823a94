/*
 * Six int counters with plain getters and setters. Nothing sums or checks them, so any total or
 * non-negative rule belongs to the code that fills or reads the object, and each starts at 0.
 */
package com.dorrerio.heart.partner.entities;

public class TestAmount {
    /**
     * No setter in this class rejects values, so a negative count is stored as is and returned
     * unchanged.
     */
    private int childCount;
    private int physiqueBloodCount;
    private int lunchBloodCount;
    private int lieBloodCount;
    private int dynamicCount;
    private int nightBloodCount;

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getPhysiqueBloodCount() {
        return physiqueBloodCount;
    }

    public void setPhysiqueBloodCount(int physiqueBloodCount) {
        this.physiqueBloodCount = physiqueBloodCount;
    }

    public int getLunchBloodCount() {
        return lunchBloodCount;
    }

    public void setLunchBloodCount(int lunchBloodCount) {
        this.lunchBloodCount = lunchBloodCount;
    }

    public int getLieBloodCount() {
        return lieBloodCount;
    }

    public void setLieBloodCount(int lieBloodCount) {
        this.lieBloodCount = lieBloodCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getNightBloodCount() {
        return nightBloodCount;
    }

    public void setNightBloodCount(int nightBloodCount) {
        this.nightBloodCount = nightBloodCount;
    }
}
