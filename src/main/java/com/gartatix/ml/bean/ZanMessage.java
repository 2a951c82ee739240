/*
 * Holds type as a string, so it is compared as text, not as a number.
 */
package com.gartatix.ml.bean;

/**
 * Answer of a like: type says liked or unliked.
 */
public class ZanMessage {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
