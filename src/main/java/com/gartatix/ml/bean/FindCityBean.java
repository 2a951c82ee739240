/*
 * Inherits every FindHotBean field and adds a single int star that reads 0 until set.
 */
package com.gartatix.ml.bean;

/**
 * A host card of the same-city list: a FindHotBean with the host's star rating.
 */
public class FindCityBean extends FindHotBean {

    private int star;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
