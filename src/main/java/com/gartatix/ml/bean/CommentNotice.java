/*
 * Holds a notice as an int label and two strings, theme and website, with no logic between them.
 */
package com.gartatix.ml.bean;

/**
 * The notice shown above the community.
 */
public class CommentNotice {

    /**
     * label is a plain int that reads 0 when unset; its values are not checked here.
     */
    private int label;
    private String theme;
    private String website;

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
