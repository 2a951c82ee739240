/*
 * Holds only the int error; an object that never had error set reads 0, the same as success.
 */
package com.gartatix.ml.bean;

/**
 * Answer of sending a comment; error 0 is success.
 */
public class SendCommentResultBean {

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
