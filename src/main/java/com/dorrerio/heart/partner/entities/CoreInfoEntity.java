/*
 * Holds a set of lab values, three of which carry a unit string. The doc comment sample shows the
 * expected JSON field names and value shapes. The no-argument constructor keeps the "MMOL_L"
 * defaults for tg, hdlc and blood creatinine. The full constructor replaces every field, including
 * the units.
 */
package com.dorrerio.heart.partner.entities;

public class CoreInfoEntity {
    /**
     * tg : 6
     * tgunit : MMOL_L
     * hdlc : 6
     * hdlcunit : MMOL_L
     * emptyBlood : 6
     * bloodCreatinine : 43
     * bloodCreatinineunit : MMOL_L
     * glycatedHemoglobin : 8
     * postBlood : 4
     * urineMicroalbumin : 5
     * hyperhomocysteine : 8
     */

    private float tg;
    /**
     * Default unit, kept only when an instance is made with the no-argument constructor.
     */
    private String tgunit = "MMOL_L";
    private float hdlc;
    private String hdlcunit = "MMOL_L";
    private float emptyBlood;
    private float bloodCreatinine;
    private String bloodCreatinineunit = "MMOL_L"; //血肌酐单位
    private float glycatedHemoglobin;
    private float postBlood;
    /**
     * Stored as int, unlike the float lab values around it, so fractional input must be rounded by
     * the caller.
     */
    private int urineMicroalbumin;
    private float hyperhomocysteine;

    public CoreInfoEntity() {
    }

    /**
     * bloodCreatinineValue is an int that widens into the float field, so this constructor cannot
     * set a fractional creatinine value; setBloodCreatinine accepts a float when one is needed.
     */
    public CoreInfoEntity(float tg, String tgunit, float hdlc, String hdlcunit, float emptyBlood,
                          int bloodCreatinineValue, String bloodCreatinineunit, float glycatedHemoglobin,
                          float postBlood, int urineMicroalbumin, float hyperhomocysteine) {
        this.tg = tg;
        this.tgunit = tgunit;
        this.hdlc = hdlc;
        this.hdlcunit = hdlcunit;
        this.emptyBlood = emptyBlood;
        // Int-to-float widening, e.g. 43 becomes 43.0f.
        this.bloodCreatinine = bloodCreatinineValue;
        this.bloodCreatinineunit = bloodCreatinineunit;
        this.glycatedHemoglobin = glycatedHemoglobin;
        this.postBlood = postBlood;
        this.urineMicroalbumin = urineMicroalbumin;
        this.hyperhomocysteine = hyperhomocysteine;
    }

    public String getTgunit() {
        return tgunit;
    }

    public void setTgunit(String tgunit) {
        this.tgunit = tgunit;
    }

    public String getHdlcunit() {
        return hdlcunit;
    }

    public void setHdlcunit(String hdlcunit) {
        this.hdlcunit = hdlcunit;
    }

    public String getBloodCreatinineunit() {
        return bloodCreatinineunit;
    }

    public void setBloodCreatinineunit(String bloodCreatinineunit) {
        this.bloodCreatinineunit = bloodCreatinineunit;
    }

    public float getTg() {
        return tg;
    }

    public void setTg(float tg) {
        this.tg = tg;
    }

    public float getHdlc() {
        return hdlc;
    }

    public void setHdlc(float hdlc) {
        this.hdlc = hdlc;
    }

    public float getEmptyBlood() {
        return emptyBlood;
    }

    public void setEmptyBlood(float emptyBlood) {
        this.emptyBlood = emptyBlood;
    }

    public float getBloodCreatinine() {
        return bloodCreatinine;
    }

    public void setBloodCreatinine(float bloodCreatinine) {
        this.bloodCreatinine = bloodCreatinine;
    }

    public float getGlycatedHemoglobin() {
        return glycatedHemoglobin;
    }

    public void setGlycatedHemoglobin(float glycatedHemoglobin) {
        this.glycatedHemoglobin = glycatedHemoglobin;
    }

    public float getPostBlood() {
        return postBlood;
    }

    public void setPostBlood(float postBlood) {
        this.postBlood = postBlood;
    }

    public int getUrineMicroalbumin() {
        return urineMicroalbumin;
    }

    public void setUrineMicroalbumin(int urineMicroalbumin) {
        this.urineMicroalbumin = urineMicroalbumin;
    }

    public float getHyperhomocysteine() {
        return hyperhomocysteine;
    }

    public void setHyperhomocysteine(float hyperhomocysteine) {
        this.hyperhomocysteine = hyperhomocysteine;
    }
}
