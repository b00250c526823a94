/*
 * Records smoking status, smoking history, cigarettes per day and a diabetes flag. The only
 * constructor takes all four values.
 */
package com.dorrerio.heart.partner.entities;

public class DiabetesSmokingEntity {

    /**
     * smoke : true
     * smokeHistory : true
     * smokeNumPerDay : 2         吸烟几支
     * diabetes : true
     */

    private boolean smoke;
    private boolean smokeHistory;
    /**
     * Daily cigarette count; as an int it holds whole numbers only.
     */
    private int smokeNumPerDay;
    private boolean diabetes;

    public DiabetesSmokingEntity(boolean smoke, boolean smokeHistory, int smokeNumPerDay, boolean diabetes) {
        this.smoke = smoke;
        this.smokeHistory = smokeHistory;
        this.smokeNumPerDay = smokeNumPerDay;
        this.diabetes = diabetes;
    }

    public boolean isSmoke() {
        return smoke;
    }

    public void setSmoke(boolean smoke) {
        this.smoke = smoke;
    }

    public boolean isSmokeHistory() {
        return smokeHistory;
    }

    public void setSmokeHistory(boolean smokeHistory) {
        this.smokeHistory = smokeHistory;
    }

    public int getSmokeNumPerDay() {
        return smokeNumPerDay;
    }

    public void setSmokeNumPerDay(int smokeNumPerDay) {
        this.smokeNumPerDay = smokeNumPerDay;
    }

    public boolean isDiabetes() {
        return diabetes;
    }

    public void setDiabetes(boolean diabetes) {
        this.diabetes = diabetes;
    }
}
