/*
 * Carries a single msg string, null until set.
 */
package com.gartatix.ml.bean;

/**
 * Extension of a robot message.
 */
public class RobotvideoInfo {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
