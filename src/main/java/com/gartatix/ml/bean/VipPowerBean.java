/*
 * Pairs a privilege's title with its desc text; both are null until set.
 */
package com.gartatix.ml.bean;

/**
 * A VIP privilege.
 */
public class VipPowerBean {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
