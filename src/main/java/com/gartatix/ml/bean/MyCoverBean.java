/*
 * Holds one cover picture: its id, the coverUrl to load, and an int state whose values are not
 * interpreted here.
 */
package com.gartatix.ml.bean;

/**
 * A cover picture of a user; state is its review state.
 */
public class MyCoverBean {

    private int id;
    private String coverUrl;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
