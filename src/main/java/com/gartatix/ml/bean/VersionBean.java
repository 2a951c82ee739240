/*
 * Carries the result of a version check: an int type, the version text, release details, a
 * download url and several independent boolean flags, each read and written through plain
 * accessors.
 */
package com.gartatix.ml.bean;

public class VersionBean {
    private int type;
    private String version;
    private String detail;
    private boolean forceUpdating;
    private boolean haveUpdating;
    private boolean isGameHall;
    private String url;
    private boolean isAudit;

    /**
     * The field is isGameHall but the setter is setGameHall, while the isAudit field uses
     * isIsAudit and setIsAudit, so accessor names do not follow one pattern.
     */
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

    /**
     * forceUpdating and haveUpdating are set separately; nothing here makes one imply the other.
     */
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

    public boolean isIsAudit() {
        return isAudit;
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }
}
