/*
 * Five boolean flags for past medical history, each with its condition noted beside the field.
 * Instances are built only through the full constructor and changed through the setters. The doc
 * comment lists the JSON field names and shows each value as true.
 */
package com.dorrerio.heart.partner.entities;

//既往病史
public class DiseaseInfoEntity {
    /**
     * anginaPector : true
     * myocardialInfarction : true
     * coronaryRevascularization : true
     * cerebralIschemia : true
     * revascularization : true
     */

    private boolean anginaPector;    //心绞痛/CAD
    private boolean myocardialInfarction;    //心肌梗死
    private boolean coronaryRevascularization;    //冠脉重建
    private boolean cerebralIschemia;    //脑缺血/脑梗死
    private boolean revascularization;    //血管重建

    /**
     * Parameter order matches field order; since all five are boolean, swapping two arguments
     * still compiles and silently records the wrong condition.
     */
    public DiseaseInfoEntity(boolean anginaPector, boolean myocardialInfarction,
                             boolean coronaryRevascularization, boolean cerebralIschemia,
                             boolean revascularization) {
        this.anginaPector = anginaPector;
        this.myocardialInfarction = myocardialInfarction;
        this.coronaryRevascularization = coronaryRevascularization;
        this.cerebralIschemia = cerebralIschemia;
        this.revascularization = revascularization;
    }

    public boolean isAnginaPector() {
        return anginaPector;
    }

    public void setAnginaPector(boolean anginaPector) {
        this.anginaPector = anginaPector;
    }

    public boolean isMyocardialInfarction() {
        return myocardialInfarction;
    }

    public void setMyocardialInfarction(boolean myocardialInfarction) {
        this.myocardialInfarction = myocardialInfarction;
    }

    public boolean isCoronaryRevascularization() {
        return coronaryRevascularization;
    }

    public void setCoronaryRevascularization(boolean coronaryRevascularization) {
        this.coronaryRevascularization = coronaryRevascularization;
    }

    public boolean isCerebralIschemia() {
        return cerebralIschemia;
    }

    public void setCerebralIschemia(boolean cerebralIschemia) {
        this.cerebralIschemia = cerebralIschemia;
    }

    public boolean isRevascularization() {
        return revascularization;
    }

    public void setRevascularization(boolean revascularization) {
        this.revascularization = revascularization;
    }
}
