/*
 * Holds the userId, nickName and icon of one recommended host. The field here is nickName, unlike
 * nickname in HostItemBean, which matters when JSON names are matched to fields.
 */
package com.gartatix.ml.bean;

/**
 * A recommended host.
 */
public class RobotRecUser {

    private String userId;
    private String nickName;
    private String icon;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
