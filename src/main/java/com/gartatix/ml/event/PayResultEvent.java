/*
 * Immutable event carrying whether a payment succeeded and its message, both fixed at
 * construction.
 */
package com.gartatix.ml.event;

/**
 * 支付结果
 */
public class PayResultEvent {

    private final boolean success;
    private final String msg;

    public PayResultEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
