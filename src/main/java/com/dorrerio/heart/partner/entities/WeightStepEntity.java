package com.dorrerio.heart.partner.entities;

/**
 * One day of the weight history. weight is sent as text.
 */
public class WeightStepEntity {
    private long date;
    private String weight;

    public long getDate() {
        return date;
    }

    public String getWeight() {
        return weight;
    }
}
