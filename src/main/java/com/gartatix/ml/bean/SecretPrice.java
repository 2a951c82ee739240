/*
 * Pairs a payId number with its msg text; they default to zero and null.
 */
package com.gartatix.ml.bean;

/**
 * The price of a secret.
 */
public class SecretPrice {

    private int payId;
    private String msg;

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
