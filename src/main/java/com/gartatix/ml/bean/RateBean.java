/*
 * Keeps the rate as a string, so it must be parsed before any arithmetic.
 */
package com.gartatix.ml.bean;

/**
 * A rate value of the server's configuration.
 */
public class RateBean {

    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
