/*
 * Pairs an object with a selection flag that starts false. The wrapped object is set only by the
 * constructor.
 */
package com.gartatix.ml.base;

/**
 * 带选中状态的对象
 */
public class CheckedObject<T> {

    private T object;
    private boolean isckecked;

    public CheckedObject(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public boolean isIsckecked() {
        return isckecked;
    }

    public void setIsckecked(boolean isckecked) {
        this.isckecked = isckecked;
    }
}
