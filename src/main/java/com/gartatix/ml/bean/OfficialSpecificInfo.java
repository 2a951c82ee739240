/*
 * Holds one answer record tied to a question by officialQuestionId, pairing the answerer's profile
 * fields with the answer's own data such as its URL, duration and listener count. Every field is
 * private and reached through a plain getter and setter pair, with no checks, conversions or links
 * between fields, so any rule on values lives with the caller. A fresh instance has every int at
 * zero and every String at null until its setters run.
 */
package com.gartatix.ml.bean;

public class OfficialSpecificInfo {
    private int id;

    /**
     * Joins this answer to its question record; nothing here checks that such a record exists, and
     * zero means the value was never set.
     */
    private int officialQuestionId;

    private int answerUserId;

    private String answerUserNickName;

    private String answerUserIcon;

    private int answerUserSex;

    private int answerUserAge;

    /**
     * Both grade fields are Strings stored exactly as given, so comparing grades means parsing or
     * matching text outside this class.
     */
    private String answerMGrade;

    private String answerVGrade;

    private String answerUrl;

    /**
     * answerTime is an int while showTime is a separate String, so the two are set independently
     * and nothing here keeps them consistent.
     */
    private int answerTime;

    private String showTime;

    /**
     * A plain int counter that this class never increments, so any change has to go through
     * setEavesdroppingNumber.
     */
    private int eavesdroppingNumber;

    /**
     * answerIsVip and answerVipLevel are separate ints with no tie between them, so a level can be
     * set whatever the flag holds.
     */
    private int answerIsVip;

    private int answerVipLevel;

    private int answerIsHost;

    private int answerStar;


    public int getAnswerStar() {
        return answerStar;
    }

    public void setAnswerStar(int answerStar) {
        this.answerStar = answerStar;
    }

    public int getAnswerIsHost() {
        return answerIsHost;
    }

    public void setAnswerIsHost(int answerIsHost) {
        this.answerIsHost = answerIsHost;
    }

    public int getAnswerVipLevel() {
        return answerVipLevel;
    }

    public void setAnswerVipLevel(int answerVipLevel) {
        this.answerVipLevel = answerVipLevel;
    }

    public int getAnswerIsVip() {
        return answerIsVip;
    }

    public void setAnswerIsVip(int answerIsVip) {
        this.answerIsVip = answerIsVip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOfficialQuestionId() {
        return officialQuestionId;
    }

    public void setOfficialQuestionId(int officialQuestionId) {
        this.officialQuestionId = officialQuestionId;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerUserNickName() {
        return answerUserNickName;
    }

    public void setAnswerUserNickName(String answerUserNickName) {
        this.answerUserNickName = answerUserNickName;
    }

    public String getAnswerUserIcon() {
        return answerUserIcon;
    }

    public void setAnswerUserIcon(String answerUserIcon) {
        this.answerUserIcon = answerUserIcon;
    }

    public int getAnswerUserSex() {
        return answerUserSex;
    }

    public void setAnswerUserSex(int answerUserSex) {
        this.answerUserSex = answerUserSex;
    }

    public int getAnswerUserAge() {
        return answerUserAge;
    }

    public void setAnswerUserAge(int answerUserAge) {
        this.answerUserAge = answerUserAge;
    }

    public String getAnswerMGrade() {
        return answerMGrade;
    }

    public void setAnswerMGrade(String answerMGrade) {
        this.answerMGrade = answerMGrade;
    }

    public String getAnswerVGrade() {
        return answerVGrade;
    }

    public void setAnswerVGrade(String answerVGrade) {
        this.answerVGrade = answerVGrade;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getEavesdroppingNumber() {
        return eavesdroppingNumber;
    }

    public void setEavesdroppingNumber(int eavesdroppingNumber) {
        this.eavesdroppingNumber = eavesdroppingNumber;
    }
}
