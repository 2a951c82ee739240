/*
 * Key/value pair like AppKeyBean, except that toString renders it as key=value.
 */
package com.gartatix.ml.bean;

/**
 * The free-chat-count setting (appkey key/value).
 */
public class ChatFreeNumberBean {

    private String key;
    private String value;

    @Override
    public String toString() {
        // Null fields print as "null". For example, key "a" with no value gives "a=null".
        return key + "=" + value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
