/*
 * Holds a first-register flag and a minor-mode int; firstRegister is public, so writes may bypass
 * setFirstRegister yet reach the same field.
 */
package com.gartatix.ml.bean;

public class UnderAgeBean {


    public boolean firstRegister;
    private int minorModeSwitch;
    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public void setMinorModeSwitch(int minorModeSwitch) {
        this.minorModeSwitch = minorModeSwitch;
    }

    public int getMinorModeSwitch() {
        return minorModeSwitch;
    }

}
