/*
 * Holds the two string fields q and n, both null until set.
 */
package com.gartatix.ml.bean;

/**
 * The fields of an IM message that are read back: q and n.
 */
public class IMmessageInfo {

    private String q;
    private String n;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
