/*
 * Generic wrapper around one list of items. The list is returned as stored, and is null if never
 * set.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * One page of a paged list answer.
 */
public class BasePage<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
