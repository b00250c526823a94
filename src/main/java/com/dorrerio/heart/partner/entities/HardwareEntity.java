package com.dorrerio.heart.partner.entities;

/**
 * The bound bracelet. An empty alias means that no device is bound.
 */
public class HardwareEntity {
    private String alias;
    private String deviceName;

    public String getAlias() {
        return alias;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
