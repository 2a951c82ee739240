/*
 * Holds one question together with its answer: the asker's profile, question text and status on
 * one side, and the answerer's profile, answer URL, duration and listener count on the other. The
 * answer-side fields match those of OfficialSpecificInfo by name and type, with answeApprovalType
 * added. Every field is a private value behind a plain getter and setter with no checks or links
 * between fields, so a fresh instance holds zeros and nulls until set.
 */
package com.gartatix.ml.bean;

public class SmallSecrekInfo {

    private int id;
    /**
     * questionUserId and answerUserId are independent ints; nothing here stops them being equal or
     * requires either to be nonzero.
     */
    private int questionUserId;
    private String questionUserNickName;        // 提问者昵称
    private int questionIsVip;                  // 提问者vip开关
    private String questionUserIcon;
    private int questionUserSex;
    private int questionUserAge;
    /**
     * Both grades of each side are kept as Strings and stored exactly as given, so matching or
     * ordering grades is text work left to the caller.
     */
    private String questionVGrade;              // 女等级
    private String questionMGrade;              // 男等级
    private String questionContent;
    /**
     * questionStatus is a bare int with no constants or checks here, so its meaning rests on
     * whatever sets it.
     */
    private int questionStatus;
    private int answerUserId;
    private String answerUserNickName;
    private String answerUserIcon;              // 回答者头像
    private int answerUserSex;                  // 回答者性别
    private int answerUserAge;                  // 回答者年龄
    private String answerMGrade;                // 男等级
    private String answerVGrade;                // 女等级
    /**
     * Spelled answeApprovalType in the field and in both accessors, so any mapping by name has to
     * use that exact spelling.
     */
    private int answeApprovalType;              // 等于1 审核中的语音答案
    private String answerUrl;
    /**
     * answerTime is an int and showTime a separate String; each setter changes its own field
     * alone, so the two can disagree.
     */
    private int answerTime;
    private String showTime;
    /**
     * answerIsVip and answerVipLevel are independent ints, as are questionIsVip and
     * questionVipLevel, so a level can be set whatever the matching flag holds.
     */
    private int answerIsVip;                    //回答者vip开关
    private int answerVipLevel;                 //回答者vip等级
    /**
     * A plain int that this class never changes on its own; setEavesdroppingNumber is what updates
     * it.
     */
    private int eavesdroppingNumber;

    /**
     * These asker-side fields are declared apart from the other question fields yet behave the
     * same; questionIsHost and questionStar mirror answerIsHost and answerStar on the answer side.
     */
    private int questionVipLevel;               //提问者vip等级
    private int questionIsHost;
    private int questionStar;
    private int answerIsHost;                   // 答题者主播状态
    private int answerStar;                     //答题者潜力等级

    public int getQuestionIsHost() {
        return questionIsHost;
    }

    public void setQuestionIsHost(int questionIsHost) {
        this.questionIsHost = questionIsHost;
    }

    public int getQuestionStar() {
        return questionStar;
    }

    public void setQuestionStar(int questionStar) {
        this.questionStar = questionStar;
    }

    public int getQuestionVipLevel() {
        return questionVipLevel;
    }

    public void setQuestionVipLevel(int questionVipLevel) {
        this.questionVipLevel = questionVipLevel;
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

    public int getAnswerStar() {
        return answerStar;
    }

    public void setAnswerStar(int answerStar) {
        this.answerStar = answerStar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionUserId() {
        return questionUserId;
    }

    public void setQuestionUserId(int questionUserId) {
        this.questionUserId = questionUserId;
    }

    public String getQuestionUserNickName() {
        return questionUserNickName;
    }

    public void setQuestionUserNickName(String questionUserNickName) {
        this.questionUserNickName = questionUserNickName;
    }

    public int getQuestionIsVip() {
        return questionIsVip;
    }

    public void setQuestionIsVip(int questionIsVip) {
        this.questionIsVip = questionIsVip;
    }

    public String getQuestionUserIcon() {
        return questionUserIcon;
    }

    public void setQuestionUserIcon(String questionUserIcon) {
        this.questionUserIcon = questionUserIcon;
    }

    public int getQuestionUserSex() {
        return questionUserSex;
    }

    public void setQuestionUserSex(int questionUserSex) {
        this.questionUserSex = questionUserSex;
    }

    public int getQuestionUserAge() {
        return questionUserAge;
    }

    public void setQuestionUserAge(int questionUserAge) {
        this.questionUserAge = questionUserAge;
    }

    public String getQuestionVGrade() {
        return questionVGrade;
    }

    public void setQuestionVGrade(String questionVGrade) {
        this.questionVGrade = questionVGrade;
    }

    public String getQuestionMGrade() {
        return questionMGrade;
    }

    public void setQuestionMGrade(String questionMGrade) {
        this.questionMGrade = questionMGrade;
    }

    /**
     * Returned as stored, null when never set; its length and content are not checked here.
     */
    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    /**
     * Returns the stored status as set, with no translation into named states.
     */
    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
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

    public int getAnsweApprovalType() {
        return answeApprovalType;
    }

    public void setAnsweApprovalType(int answeApprovalType) {
        this.answeApprovalType = answeApprovalType;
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

    public int getAnswerIsVip() {
        return answerIsVip;
    }

    public void setAnswerIsVip(int answerIsVip) {
        this.answerIsVip = answerIsVip;
    }

    public int getEavesdroppingNumber() {
        return eavesdroppingNumber;
    }

    public void setEavesdroppingNumber(int eavesdroppingNumber) {
        this.eavesdroppingNumber = eavesdroppingNumber;
    }
}
