package com.dorrerio.heart.partner.entities;

/**
 * One punch-in: when it happened and of which task type.
 */
public class PunchInDatasEntity {
    private long time;
    private String type;

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
