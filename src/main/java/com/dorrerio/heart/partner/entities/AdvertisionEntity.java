package com.dorrerio.heart.partner.entities;

/**
 * Launch advertisement. The server sends useable false when there is no advertisement to show.
 */
public class AdvertisionEntity {
    private boolean useable;
    private String picture;
    private String web;

    public boolean isUseable() {
        return useable;
    }

    public String getPicture() {
        return picture;
    }

    public String getWeb() {
        return web;
    }
}
