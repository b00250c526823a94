/*
 * Temporary storage credentials (key id, secret, security token, expiration) together with the
 * bucket and endpoint that AliUpload writes to. The fields are read-only after mapping. Expiration
 * is text and is not checked here.
 */
package com.dorrerio.heart.partner.entities;

/**
 * Temporary object-storage credentials and where uploads go. Kept as JSON by
 * DataSharedPreferences.saveStsInfo.
 */
public class OssUploadParams {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String bucketName;
    /**
     * AliUpload builds its OSSClient for this endpoint and puts every object into bucketName.
     */
    private String endpoint;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
