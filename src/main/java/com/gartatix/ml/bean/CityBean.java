/*
 * Holds one province name and the list of its city names; the list is handed out as stored, so
 * edits to it change this bean.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * A province with its cities; the picker shows getPickerViewText().
 */
public class CityBean {

    private String name;
    private List<String> city;

    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }
}
