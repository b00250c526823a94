package com.dorrerio.heart.partner.entities;

/**
 * Whether a dynamic measurement is valid. status is "NORMAL" when it is; desc says why not.
 */
public class DynamicValidateEntity {
    private String status;
    private String desc;

    public String getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
