/*
 * Wraps a list of HuatiBean under a rows property; the list is null until setRows is called.
 */
package com.gartatix.ml.vest.bean;

import java.util.ArrayList;

/**
 * A page of topics.
 */
public class HuatiBeanRows {

    private ArrayList<HuatiBean> rows;

    public ArrayList<HuatiBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<HuatiBean> rows) {
        this.rows = rows;
    }
}
