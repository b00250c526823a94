/*
 * Pairs an integer value with a display title; the sample in the doc comment shows a per-week
 * exercise factor starting at 0.
 */
package com.dorrerio.heart.partner.entities;

public class ControlsFactorsEntity {

    /**
     * numerical : 0
     * titleName : 增加运动（x/周）
     */

    private int numerical;
    private String titleName;

    public ControlsFactorsEntity(int numerical, String titleName) {
        this.numerical = numerical;
        this.titleName = titleName;
    }

    public int getNumerical() {
        return numerical;
    }

    public void setNumerical(int numerical) {
        this.numerical = numerical;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
