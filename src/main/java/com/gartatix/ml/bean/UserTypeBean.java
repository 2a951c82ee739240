/*
 * Pairs an int id with its name; these are zero and null by default.
 */
package com.gartatix.ml.bean;

/**
 * A user type to choose.
 */
public class UserTypeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
