/*
 * Holds a single userIcon string with a getter and setter. It is null until set.
 */
package com.gartatix.ml.bean;

/**
 * The anchor of a host profile.
 */
public class AnchorBean {

    private String userIcon;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
