/*
 * Holds a label's id and name plus two view-side values: cheked, the selection flag, and bgSrc, an
 * int resource id.
 */
package com.gartatix.ml.bean;

/**
 * A label of the label pickers; bgSrc is the drawable chosen for it.
 */
public class Label {

    private int labelId;
    private String labelName;
    /**
     * Starts false; it is changed only through setCheked and read through isCheked.
     */
    private boolean cheked;
    private int bgSrc;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }

    public int getBgSrc() {
        return bgSrc;
    }

    public void setBgSrc(int bgSrc) {
        this.bgSrc = bgSrc;
    }
}
