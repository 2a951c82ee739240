/*
 * Holds only the picUrl of one picture, null until set.
 */
package com.gartatix.ml.bean;

/**
 * A picture of a user's picture wall.
 */
public class PicsWallBean {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
