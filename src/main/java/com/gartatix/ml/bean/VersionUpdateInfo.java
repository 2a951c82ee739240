/*
 * Holds the answer of one update check: two boolean flags, the newVersion string, the detail text
 * and the url where the new build is fetched.
 */
package com.gartatix.ml.bean;

/**
 * Answer of the update check.
 */
public class VersionUpdateInfo {

    /**
     * Defaults to false, so an answer that lacks this field reads as no update available.
     */
    private boolean haveUpdating;
    private boolean ignore;
    private String newVersion;
    private String detail;
    private String url;

    public boolean isHaveUpdating() {
        return haveUpdating;
    }

    public void setHaveUpdating(boolean haveUpdating) {
        this.haveUpdating = haveUpdating;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
