/*
 * Holds the start and end bounds of a morning and a night measurement window as longs.
 * DataSharedPreferences saves and loads it as Gson JSON, and the no-argument constructor supports
 * that.
 */
package com.dorrerio.heart.partner.entities;

public class BloodMeasureTimeEntity {

    private long morningStart;
    private long nightStart;
    private long morningEnd;
    private long nightEnd;

    public BloodMeasureTimeEntity() {
    }

    /**
     * Sets only the outer bounds; nightStart and morningEnd stay 0 until set.
     */
    public BloodMeasureTimeEntity(long morningStart, long nightEnd) {
        this.morningStart = morningStart;
        this.nightEnd = nightEnd;
    }

    public BloodMeasureTimeEntity(long morningStart, long nightStart, long morningEnd, long nightEnd) {
        this.morningStart = morningStart;
        this.nightStart = nightStart;
        this.morningEnd = morningEnd;
        this.nightEnd = nightEnd;
    }

    public long getMorningStart() {
        return morningStart;
    }

    public void setMorningStart(long morningStart) {
        this.morningStart = morningStart;
    }

    public long getNightStart() {
        return nightStart;
    }

    public void setNightStart(long nightStart) {
        this.nightStart = nightStart;
    }

    public long getMorningEnd() {
        return morningEnd;
    }

    public void setMorningEnd(long morningEnd) {
        this.morningEnd = morningEnd;
    }

    public long getNightEnd() {
        return nightEnd;
    }

    public void setNightEnd(long nightEnd) {
        this.nightEnd = nightEnd;
    }
}
