/*
 * Wraps one boolean set at construction; setUptate changes it later and isUptate reads it.
 */
package com.gartatix.ml.bean;

public class UptateVersione {
    private boolean isUptate;

    public UptateVersione(boolean isUptate) {
        this.isUptate = isUptate;
    }

    public boolean isUptate() {
        return isUptate;
    }

    public void setUptate(boolean uptate) {
        isUptate = uptate;
    }
}
