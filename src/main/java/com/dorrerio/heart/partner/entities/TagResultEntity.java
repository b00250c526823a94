package com.dorrerio.heart.partner.entities;

/**
 * A tag for an abnormal reading: an environment (type "ENVIRONMENT") or a symptom.
 * beSelected is kept by the app only.
 */
public class TagResultEntity {
    private String name;
    private String type;
    private boolean beSelected;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isBeSelected() {
        return beSelected;
    }

    public void setBeSelected(boolean beSelected) {
        this.beSelected = beSelected;
    }
}
