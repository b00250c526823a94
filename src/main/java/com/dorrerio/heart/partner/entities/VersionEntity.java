package com.dorrerio.heart.partner.entities;

/**
 * Latest version of the app. versionCode is sent as text.
 */
public class VersionEntity {
    private String versionCode;
    private String url;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
