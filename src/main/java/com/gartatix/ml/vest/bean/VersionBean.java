/*
 * Holds version-check data as plain fields: a type code, version and detail strings, a url, and
 * flags for game hall, forced update, available update and audit. Getters and setters copy values
 * in and out without validation, so booleans read false and strings read null until set.
 */
package com.gartatix.ml.vest.bean;

public class VersionBean {

    private boolean isGameHall;
    private int type;
    private String version;
    private String detail;
    private boolean forceUpdating;
    private boolean haveUpdating;
    private String url;
    /**
     * Two accessor pairs, isAudit/setAudit and isIsAudit/setIsAudit, read and write this one
     * field, so a write through either pair is seen by both getters.
     */
    private boolean isAudit;

    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public boolean isGameHall() {
        return isGameHall;
    }

    public void setGameHall(boolean gameHall) {
        isGameHall = gameHall;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isForceUpdating() {
        return forceUpdating;
    }

    public void setForceUpdating(boolean forceUpdating) {
        this.forceUpdating = forceUpdating;
    }

    public boolean isHaveUpdating() {
        return haveUpdating;
    }

    public void setHaveUpdating(boolean haveUpdating) {
        this.haveUpdating = haveUpdating;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the same field as isAudit().
     */
    public boolean isIsAudit() {
        return isAudit;
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }
}
