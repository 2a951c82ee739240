/*
 * Pairs an int icon id with its picture string; the id reads 0 and the url null until set.
 */
package com.gartatix.ml.bean;

/**
 * A default head picture to choose.
 */
public class HeaderListBean {

    private int iconId;
    private String iconUrl;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
