/*
 * Holds an int type and a text, set together at construction and changeable afterwards through the
 * setters.
 */
package com.gartatix.ml.bean;

/**
 * A notice posted on the event bus: type and text.
 */
public class EventBusData {

    private int type;
    private String msg;

    /**
     * There is no empty constructor, so every instance starts with both values given.
     */
    public EventBusData(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
