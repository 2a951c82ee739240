/*
 * Carries three values that are read together: picCheckSwitch as an int flag, picCheanTime as an
 * int, and a string value. None of them is validated here.
 */
package com.gartatix.ml.bean;

/**
 * Screenshot check settings of the video chat.
 */
public class PicCheckParameter {

    private int picCheckSwitch;
    private int picCheanTime;
    private String value;

    public int getPicCheckSwitch() {
        return picCheckSwitch;
    }

    public void setPicCheckSwitch(int picCheckSwitch) {
        this.picCheckSwitch = picCheckSwitch;
    }

    public int getPicCheanTime() {
        return picCheanTime;
    }

    public void setPicCheanTime(int picCheanTime) {
        this.picCheanTime = picCheanTime;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
