/*
 * Wraps one configuration value as a string, null until set; callers parse it as they need.
 */
package com.gartatix.ml.bean;

/**
 * A configuration value read by key.
 */
public class ConvertInfo {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
