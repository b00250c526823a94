/*
 * Carries tc and hdlc values, each with a unit string, plus the last systolic and diastolic
 * readings. The "MMOL_L" initializers are overwritten by the only constructor. A caller passing
 * null for a unit therefore stores null instead of the default.
 */
package com.dorrerio.heart.partner.entities;

public class BloodPressureInfoEntity {
    private float tc;
    private String tcunit = "MMOL_L";

    private float hdlc;
    private String hdlcunit = "MMOL_L";

    private int lastSystolicBlood;
    private int lastDiastolicBlood;

    /**
     * Arguments map one-to-one onto the fields in declaration order.
     */
    public BloodPressureInfoEntity(float tc, String tcunit, float hdlc, String hdlcunit, int lastSystolicBlood, int lastDiastolicBlood) {
        this.tc = tc;
        this.tcunit = tcunit;
        this.hdlc = hdlc;
        this.hdlcunit = hdlcunit;
        this.lastSystolicBlood = lastSystolicBlood;
        this.lastDiastolicBlood = lastDiastolicBlood;
    }

    public float getTc() {
        return tc;
    }

    public void setTc(float tc) {
        this.tc = tc;
    }

    public String getTcunit() {
        return tcunit;
    }

    public void setTcunit(String tcunit) {
        this.tcunit = tcunit;
    }

    public float getHdlc() {
        return hdlc;
    }

    public void setHdlc(float hdlc) {
        this.hdlc = hdlc;
    }

    public String getHdlcunit() {
        return hdlcunit;
    }

    public void setHdlcunit(String hdlcunit) {
        this.hdlcunit = hdlcunit;
    }

    public int getLastSystolicBlood() {
        return lastSystolicBlood;
    }

    public void setLastSystolicBlood(int lastSystolicBlood) {
        this.lastSystolicBlood = lastSystolicBlood;
    }

    public int getLastDiastolicBlood() {
        return lastDiastolicBlood;
    }

    public void setLastDiastolicBlood(int lastDiastolicBlood) {
        this.lastDiastolicBlood = lastDiastolicBlood;
    }
}
