/*
 * Holds a past question record (id, asking user's id, icon, title and content) together with one
 * nested DetailAnswersBean. The nested bean carries the answerer's id, nickname, sex, icon, two
 * grade strings and age. It also carries answer and eavesdropping counts, the answer url, an int
 * time, star, host and VIP flags, VIP level and a list of icon strings. All accessors store and
 * return values unchanged.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class OfficialPastInfo {

    private int id;
    /**
     * An int here, while Official keeps the same-named field as a long.
     */
    private int officialQuestionUserId;
    private String icon;
    private String officalTitle;
    private String officalQuestionContent;
    /**
     * Holds only one answer per record. It is null until set, and the getter returns the stored
     * object itself, so edits made through it change this record.
     */
    private DetailAnswersBean detailAnswers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOfficialQuestionUserId() {
        return officialQuestionUserId;
    }

    public void setOfficialQuestionUserId(int officialQuestionUserId) {
        this.officialQuestionUserId = officialQuestionUserId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOfficalTitle() {
        return officalTitle;
    }

    public void setOfficalTitle(String officalTitle) {
        this.officalTitle = officalTitle;
    }

    public String getOfficalQuestionContent() {
        return officalQuestionContent;
    }

    public void setOfficalQuestionContent(String officalQuestionContent) {
        this.officalQuestionContent = officalQuestionContent;
    }

    public DetailAnswersBean getDetailAnswers() {
        return detailAnswers;
    }

    public void setDetailAnswers(DetailAnswersBean detailAnswers) {
        this.detailAnswers = detailAnswers;
    }

    public static class DetailAnswersBean {
        private int userId;
        private String nickName;
        private int sex;
        private String icon;
        /**
         * vGrade and mGrade each have two accessor pairs, getvGrade/setvGrade with
         * getVGrade/setVGrade and the same for mGrade. Both pairs read and write one field, so a
         * value set through one spelling is returned by the other.
         */
        private String vGrade;
        private String mGrade;
        private int age;
        private int answerNumber;
        private int eavesdroppingNumber;
        private String answerUrl;
        /**
         * A bare int; this class neither records nor converts its unit.
         */
        private int answerTime;
        private int answerStar;
        private int answerIsHost;
        private int answerVipLevel;
        private int answerIsVip;
        /**
         * Independent of answerNumber and eavesdroppingNumber. The list length is not kept equal
         * to either count, and the list may be null.
         */
        private List<String> answerIcons;

        /**
         * Lower-case spelling of the mGrade accessor; getMGrade below returns the same field.
         */
        public String getmGrade() {
            return mGrade;
        }

        public void setmGrade(String mGrade) {
            this.mGrade = mGrade;
        }

        public String getvGrade() {
            return vGrade;
        }

        public void setvGrade(String vGrade) {
            this.vGrade = vGrade;
        }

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

        /**
         * Second accessor pair for mGrade: setMGrade("A") followed by getmGrade() returns "A",
         * because both touch the same field.
         */
        public String getMGrade() {
            return mGrade;
        }

        public void setMGrade(String mGrade) {
            this.mGrade = mGrade;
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Same field as getvGrade/setvGrade above.
         */
        public String getVGrade() {
            return vGrade;
        }

        public void setVGrade(String vGrade) {
            this.vGrade = vGrade;
        }


        public int getAnswerNumber() {
            return answerNumber;
        }

        public void setAnswerNumber(int answerNumber) {
            this.answerNumber = answerNumber;
        }

        public int getEavesdroppingNumber() {
            return eavesdroppingNumber;
        }

        public void setEavesdroppingNumber(int eavesdroppingNumber) {
            this.eavesdroppingNumber = eavesdroppingNumber;
        }

        public List<String> getAnswerIcons() {
            return answerIcons;
        }

        public void setAnswerIcons(List<String> answerIcons) {
            this.answerIcons = answerIcons;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
