/*
 * Holds a returned token with the user id as a String, first-register and experience-card flags, a
 * minor-mode int and a phone-binding String, each behind a plain accessor with no checks.
 */
package com.gartatix.ml.bean;

/**
 * 返回 Token
 */
public class TokenBean {

    private String token;
    /**
     * userId is a String here, so an id held as an int elsewhere has to be converted before the
     * two are compared.
     */
    private String userId;
    private boolean firstRegister;
    /**
     * minorModeSwitch and firstRegister repeat the fields of UnderAgeBean by name and type.
     */
    private int minorModeSwitch;

    private boolean showExperienceCard; //true-展示体验卡
    private String isNewUserBindingPhone;// NO：没有绑定

    public String getIsNewUserBindingPhone() {
        return isNewUserBindingPhone;
    }

    public void setIsNewUserBindingPhone(String isNewUserBindingPhone) {
        this.isNewUserBindingPhone = isNewUserBindingPhone;
    }

    public boolean isShowExperienceCard() {
        return showExperienceCard;
    }

    public void setShowExperienceCard(boolean showExperienceCard) {
        this.showExperienceCard = showExperienceCard;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public void setMinorModeSwitch(int minorModeSwitch) {
        this.minorModeSwitch = minorModeSwitch;
    }

    public int getMinorModeSwitch() {
        return minorModeSwitch;
    }

    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
