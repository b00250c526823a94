package com.dorrerio.heart.partner.entities;

/**
 * Id of a submitted measurement and its assessment (a MeasureStatusType name).
 */
public class StatusEntity {
    private long id;
    private String status;

    public long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
