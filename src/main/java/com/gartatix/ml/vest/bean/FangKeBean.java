/*
 * Adds a visit-time string to the FindHotBean card data through a plain getter and setter; nothing
 * here validates or parses the value.
 */
package com.gartatix.ml.vest.bean;

import com.gartatix.ml.bean.FindHotBean;

/**
 * A visitor of the user's profile: a FindHotBean card with the time of the visit.
 */
public class FangKeBean extends FindHotBean {

    private String visitorTime;

    public String getVisitorTime() {
        return visitorTime;
    }

    public void setVisitorTime(String visitorTime) {
        this.visitorTime = visitorTime;
    }
}
