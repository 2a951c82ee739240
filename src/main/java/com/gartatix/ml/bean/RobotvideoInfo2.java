/*
 * Carries a single videotype string, kept as text rather than as a number.
 */
package com.gartatix.ml.bean;

/**
 * Extension of a robot video message.
 */
public class RobotvideoInfo2 {

    private String videotype;

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }
}
