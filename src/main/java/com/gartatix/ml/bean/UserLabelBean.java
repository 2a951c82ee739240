/*
 * Holds only labelName and labelCount; unlike LabelBean, it carries no id and no selection state.
 */
package com.gartatix.ml.bean;

/**
 * A label on a user's profile with how often it was given.
 */
public class UserLabelBean {

    private String labelName;
    private int labelCount;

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
}
