/*
 * Two flags recording whether the morning and night tests have been done; both start as false.
 */
package com.dorrerio.heart.partner.entities;

public class BloodMeasuredEntity {

    /**
     * morningTest : true
     * nightTest : true
     */

    private boolean morningTest;
    private boolean nightTest;

    public boolean isMorningTest() {
        return morningTest;
    }

    public void setMorningTest(boolean morningTest) {
        this.morningTest = morningTest;
    }

    public boolean isNightTest() {
        return nightTest;
    }

    public void setNightTest(boolean nightTest) {
        this.nightTest = nightTest;
    }
}
