/*
 * Holds a single message string, null until set.
 */
package com.gartatix.ml.bean;

/**
 * A message of the video chat message list.
 */
public class SimpleMsgBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
