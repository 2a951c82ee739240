/*
 * Holds one user row with five profile fields and an int type that the dialog uses for selection.
 */
package com.gartatix.ml.bean;

/**
 * A user of the hello dialog; type 1 is selected.
 */
public class HelloBean {

    private String userId;
    private String nickName;
    private String icon;
    private int age;
    /**
     * vgrade is spelled in lower case here, unlike vGrade in FindHotBean, so the two classes do
     * not share the field name.
     */
    private String vgrade;
    /**
     * type starts at 0, which is not 1, so a new row is unselected until set.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getVgrade() {
        return vgrade;
    }

    public void setVgrade(String vgrade) {
        this.vgrade = vgrade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
