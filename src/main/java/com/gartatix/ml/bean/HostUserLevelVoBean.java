/*
 * Holds one set of level data: a grade number with its picture string, the value for the next
 * level, a title id, a per-minute coin amount, a greeting count and several int switches. The
 * class extends LitePal's LitePalSupport, so instances can be stored in and read from the local
 * database through LitePal's CRUD methods such as save(). Getters and setters only copy values,
 * and none is computed from the grade.
 */
package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal derives a table from this class's fields, so renaming or retyping a field changes the
 * stored columns.
 */
public class HostUserLevelVoBean extends LitePalSupport {

    private int hostUserGrade;
    private int nextLevelValue;
    private String hostUserGradePic;
    private int hostUserTitleId;
    private int goldCoinsPerMinute;
    private int greetNum;
    /**
     * These is-prefixed fields are ints used as switches with no range check, so any int that is
     * set is stored and returned as given.
     */
    private int isTeaseUserRobot;
    private int isTrenchFriendModule;
    private int isUserRechargeReminder;
    private int isModifyVoiceIntroduction;
    private int isModifyLocation;

    public int getHostUserGrade() {
        return hostUserGrade;
    }

    public void setHostUserGrade(int hostUserGrade) {
        this.hostUserGrade = hostUserGrade;
    }

    public int getNextLevelValue() {
        return nextLevelValue;
    }

    public void setNextLevelValue(int nextLevelValue) {
        this.nextLevelValue = nextLevelValue;
    }

    public String getHostUserGradePic() {
        return hostUserGradePic;
    }

    public void setHostUserGradePic(String hostUserGradePic) {
        this.hostUserGradePic = hostUserGradePic;
    }

    public int getHostUserTitleId() {
        return hostUserTitleId;
    }

    public void setHostUserTitleId(int hostUserTitleId) {
        this.hostUserTitleId = hostUserTitleId;
    }

    public int getGoldCoinsPerMinute() {
        return goldCoinsPerMinute;
    }

    public void setGoldCoinsPerMinute(int goldCoinsPerMinute) {
        this.goldCoinsPerMinute = goldCoinsPerMinute;
    }

    public int getGreetNum() {
        return greetNum;
    }

    public void setGreetNum(int greetNum) {
        this.greetNum = greetNum;
    }

    public int getIsTeaseUserRobot() {
        return isTeaseUserRobot;
    }

    public void setIsTeaseUserRobot(int isTeaseUserRobot) {
        this.isTeaseUserRobot = isTeaseUserRobot;
    }

    public int getIsTrenchFriendModule() {
        return isTrenchFriendModule;
    }

    public void setIsTrenchFriendModule(int isTrenchFriendModule) {
        this.isTrenchFriendModule = isTrenchFriendModule;
    }

    public int getIsUserRechargeReminder() {
        return isUserRechargeReminder;
    }

    public void setIsUserRechargeReminder(int isUserRechargeReminder) {
        this.isUserRechargeReminder = isUserRechargeReminder;
    }

    public int getIsModifyVoiceIntroduction() {
        return isModifyVoiceIntroduction;
    }

    public void setIsModifyVoiceIntroduction(int isModifyVoiceIntroduction) {
        this.isModifyVoiceIntroduction = isModifyVoiceIntroduction;
    }

    public int getIsModifyLocation() {
        return isModifyLocation;
    }

    public void setIsModifyLocation(int isModifyLocation) {
        this.isModifyLocation = isModifyLocation;
    }
}
