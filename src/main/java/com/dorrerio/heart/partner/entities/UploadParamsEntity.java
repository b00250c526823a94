package com.dorrerio.heart.partner.entities;

/**
 * Upload token of the file storage and the domain the uploaded files are read from.
 */
public class UploadParamsEntity {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
