/*
 * Holds an error code and message as two strings; compare the code only after parsing it, since a
 * text code is not a number.
 */
package com.gartatix.ml.bean;

/**
 * Error body of a failed request; error is the numeric code as text.
 */
public class ErrorBean {

    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
