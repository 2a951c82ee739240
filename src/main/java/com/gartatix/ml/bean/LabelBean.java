/*
 * Holds a label's id, name and labelCount, plus a selected flag kept alongside them.
 */
package com.gartatix.ml.bean;

/**
 * A label with its count; selected is the picker's state.
 */
public class LabelBean {

    private int labelId;
    private String labelName;
    private int labelCount;
    /**
     * Defaults to false, so every label starts unselected until setSelected(true) is called.
     */
    private boolean selected;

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

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
