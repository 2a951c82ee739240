/*
 * Describes one menu entry with a normal and a checked drawable, a title and message count text.
 * getResource picks the drawable that matches the checked state.
 */
package com.gartatix.ml.bean;

import android.support.annotation.DrawableRes;

public class MenuItemInfo {

    @DrawableRes
    private int resIdNormal;
    @DrawableRes
    private int resIdChecked;
    private String title;
    /**
     * Held as text, so no numeric formatting happens here.
     */
    private String messageCount;
    private boolean isChekced;

    /**
     * Leaves resIdChecked at 0 and title null. getResource therefore returns 0 after
     * setChekced(true), unless setResIdChecked has supplied an id first.
     */
    public MenuItemInfo(@DrawableRes int resIdNormal) {
        this.resIdNormal = resIdNormal;
    }

    public MenuItemInfo(@DrawableRes int resIdNormal,@DrawableRes int resIdChecked,String title) {
        this.resIdNormal = resIdNormal;
        this.title = title;
        this.resIdChecked = resIdChecked;
    }

    public int getResIdNormal() {
        return resIdNormal;
    }

    public void setResIdNormal(@DrawableRes int resIdNormal) {
        this.resIdNormal = resIdNormal;
    }

    public int getResIdChecked() {
        return resIdChecked;
    }

    public void setResIdChecked(@DrawableRes int resIdChecked) {
        this.resIdChecked = resIdChecked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChekced() {
        return isChekced;
    }

    public void setChekced(boolean chekced) {
        isChekced = chekced;
    }


    public int getResource() {
        return isChekced ? resIdChecked : resIdNormal;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
