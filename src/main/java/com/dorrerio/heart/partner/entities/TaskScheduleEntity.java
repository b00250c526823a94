/*
 * Four int values with plain accessors and no derived values or checks; each starts at 0.
 */
package com.dorrerio.heart.partner.entities;

public class TaskScheduleEntity {

    private int exceedPeer;
    private int remaining;
    private int adherence;
    /**
     * Its accessors are spelled getTodaynumber and setTodaynumber, so bean-based tools see a
     * property named todaynumber, not the field name todayNumber.
     */
    private int todayNumber;

    public int getExceedPeer() {
        return exceedPeer;
    }

    public void setExceedPeer(int exceedPeer) {
        this.exceedPeer = exceedPeer;
    }

    public int getAdherence() {
        return adherence;
    }

    public void setAdherence(int adherence) {
        this.adherence = adherence;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public int getTodaynumber() {
        return todayNumber;
    }

    public void setTodaynumber(int todayNumber) {
        this.todayNumber = todayNumber;
    }
}
