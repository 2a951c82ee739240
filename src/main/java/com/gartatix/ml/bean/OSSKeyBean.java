/*
 * Bundles the three parts of a temporary storage credential (accessKeyId, accessKeySecret and
 * securityToken) with the bucketname to upload into and the accessurl base for reading uploads
 * back.
 */
package com.gartatix.ml.bean;

/**
 * Temporary object-storage credentials and where uploads are served from.
 */
public class OSSKeyBean {

    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Belongs with the key pair in the same object; mixing fields from two different answers would
     * give a mismatched credential.
     */
    private String securityToken;
    private String bucketname;
    private String accessurl;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucketname() {
        return bucketname;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public String getAccessurl() {
        return accessurl;
    }

    public void setAccessurl(String accessurl) {
        this.accessurl = accessurl;
    }
}
