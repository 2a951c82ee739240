/*
 * Carries one command effect as four independent fields, with no logic or checks between them.
 */
package com.gartatix.ml.bean;

/**
 * A command effect of the video chat: pic is its icon, specialEffects its SVGA file.
 */
public class CommandBean {

    private int id;
    private String pic;
    private String specialEffects;
    /**
     * positionType is a plain int with no range check here; unset, it reads 0, as does id.
     */
    private int positionType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSpecialEffects() {
        return specialEffects;
    }

    public void setSpecialEffects(String specialEffects) {
        this.specialEffects = specialEffects;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }
}
