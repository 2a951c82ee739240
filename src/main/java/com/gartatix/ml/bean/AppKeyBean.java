/*
 * String key/value pair with plain getters and setters. Both fields stay null until set.
 */
package com.gartatix.ml.bean;

/**
 * A key/value of the app configuration.
 */
public class AppKeyBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
