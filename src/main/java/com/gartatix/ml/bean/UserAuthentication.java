/*
 * Holds the int code and its message text; a default object has code 0, which reads as passing.
 */
package com.gartatix.ml.bean;

/**
 * Answer of the authentication check: code 0 passes, message says why not.
 */
public class UserAuthentication {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
