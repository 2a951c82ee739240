/*
 * Models a voice question-and-answer page as a tree of plain data holders: the outer object
 * carries one official entry and a list of user question entries, and the official entry in turn
 * carries one nested answer-detail object. Data is reached downward by reference, so getting
 * answer details means calling getOfficial and then getDetailAnswers, and either step can return
 * null if that part was never set. Every accessor stores or returns its field as is, with no
 * validation, copying or cross-field logic. All three nested classes are static, so each can be
 * created without an outer instance.
 */
package com.gartatix.ml.bean;

import java.util.List;

/**
 * 声音问吧实体
 *
 */

public class VoiceInfo {

    /**
     * officialQuestionUserId :
     * detailAnswers : {"userId":906,"sex":null,"vGrade":"v2","mGrade":"m12","officialAnswerCount":0,"age":12,"answerIcons":[]}
     * officalQuestionContent : ddd
     */

    private OfficialBean official;// 官方问答信息
    /**
     * vipList is kept by reference: setVipList stores the caller's list and getVipList hands back
     * that same list, so adding or removing entries through either changes what this object holds.
     * It is null until set, so iterating it needs a null check.
     */
    private List<VipListBean> vipList;//问答列表信息

    public OfficialBean getOfficial() {
        return official;
    }

    public void setOfficial(OfficialBean official) {
        this.official = official;
    }

    public List<VipListBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipListBean> vipList) {
        this.vipList = vipList;
    }

    /**
     * 1 - 抢答  2 - 正在语音对话
     */
    public static class VipListBean {

        /**
         * questionVipLevel : 1 // 提问是否是vip
         * questionStar : 1 // 提问是否认证主播
         * answerIsHost : 1 // 回答是否是认证主播
         * answerVipLevel : 1 // 回答是否是vip
         * answerStar : 1  //回答是否是养成主播
         * isAnswering : false // ture 显示抢答 false 正在语音
         * questionIsVip : 0 // 提问是否开通VIP （1 vip,2贵族,3青春无敌）
         * answerIsVip : 0 // 回答是否开通VIP （1 vip,2贵族,3青春无敌）
         * id : 5 (问题id)
         * questionUserId : 906 (提问用户id)
         * questionUserNickName : （提问用户昵称）
         * questionUserIcon : ad  (提问用户头像)
         * questionUserSex : 0  (提问用户性别)
         * questionUserAge : 24 (提问用户年龄)
         * questionVGrade : v2  (提问用户v等级)
         * questionMGrade : m1  (提问用户魅力等级)
         * questionContent : ddf   (提问内容)
         * questionStatus : 1   （1-抢答 2-语音对话）
         * answerUserId : 1099   (回答用户id)
         * answerUserNickName : (回答用户昵称)
         * answerUserIcon : ad    (回答用户头像)
         * answerUserSex : 0     (回答用户性别)
         * answerUserAge : 25     (回答用户年龄)
         * answerMGrade : k1     (回答用户魅力等级)
         * answerVGrade : v1     (回答用户V等级)
         * answeApprovalType : 0 (回答用户认证类型)
         * answerUrl : null      (语音链接)
         * showTime : qdasd       时间
         */

        private int questionVipLevel;
        /**
         * Question-side and answer-side user data sit as parallel flat fields prefixed question or
         * answer, not as two nested user objects; one instance thus describes both people in a
         * single exchange, and copying a user means moving each field by hand.
         */
        private int questionStar;
        private int answerIsHost;
        private int answerVipLevel;
        private int answerStar;
        /**
         * isAnswering and questionStatus both describe the entry's state but are set
         * independently; no accessor keeps them consistent, so code that changes one should also
         * set the other.
         */
        private boolean isAnswering;
        private int questionIsVip;
        private int answerIsVip;
        /**
         * id identifies the question, while questionUserId and answerUserId identify its two
         * participants; all three are ints that read 0 until set, so 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        private int questionUserId;
        private String questionUserNickName;
        private String questionUserIcon;
        private int questionUserSex;
        private int questionUserAge;
        private String questionVGrade;
        private String questionMGrade;
        /**
         * String fields such as questionContent and the nicknames may be null or empty; nothing
         * here substitutes a default.
         */
        private String questionContent;
        private int questionStatus;
        private int answerUserId;
        private String answerUserNickName;
        private String answerUserIcon;
        private int answerUserSex;
        private int answerUserAge;
        private String answerMGrade;
        private String answerVGrade;
        /**
         * The getter and setter names match this field's name exactly, so a rename has to change
         * all three together.
         */
        private int answeApprovalType;
        /**
         * answerUrl is null until set, so a reader must check it before using it.
         */
        private String answerUrl;
        /**
         * answerTime is an int with no range check, so negative or very large durations are stored
         * as given.
         */
        private int answerTime;//语音回答时长 秒
        private String showTime;
        /**
         * eavesdroppingNumber is a plain count with no increment method or upper bound here; a
         * caller changing it sets the whole value through setEavesdroppingNumber.
         */
        private int eavesdroppingNumber;
        /**
         * questionIsHost is the asking user's counterpart to answerIsHost; the two are set
         * separately.
         */
        private int questionIsHost;

        public int getQuestionIsHost() {
            return questionIsHost;
        }

        public void setQuestionIsHost(int questionIsHost) {
            this.questionIsHost = questionIsHost;
        }

        public int getQuestionVipLevel() {
            return questionVipLevel;
        }

        public void setQuestionVipLevel(int questionVipLevel) {
            this.questionVipLevel = questionVipLevel;
        }

        public int getQuestionStar() {
            return questionStar;
        }

        public void setQuestionStar(int questionStar) {
            this.questionStar = questionStar;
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

        /**
         * Under the JavaBeans naming rule this boolean is/set pair exposes a property called
         * answering, while the field itself is named isAnswering, so tools that read fields and
         * tools that read accessors see different names.
         */
        public boolean isAnswering() {
            return isAnswering;
        }

        /**
         * The assignment needs no this. prefix because the parameter is named answering and does
         * not shadow the field isAnswering.
         */
        public void setAnswering(boolean answering) {
            isAnswering = answering;
        }

        public int getQuestionIsVip() {
            return questionIsVip;
        }

        public void setQuestionIsVip(int questionIsVip) {
            this.questionIsVip = questionIsVip;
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

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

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

        public int getEavesdroppingNumber() {
            return eavesdroppingNumber;
        }

        public void setEavesdroppingNumber(int eavesdroppingNumber) {
            this.eavesdroppingNumber = eavesdroppingNumber;
        }
    }

    /**
     * Holds the official entry: its own text fields, an id, the asking user's id and one nested
     * DetailAnswersBean; it is reached from the outer object through getOfficial.
     */
    public static class OfficialBean {
        /**
         * icon : ADAP
         * officalTitle : dada
         * officalQuestionContent : ^_^
         * detailAnswers : {"userId":1327,"nickName":"","sex":2,"age":0,"eavesdroppingNumber":0,"icon":"ADA34455","answerIcons": [{"icon":"ADA34455"}]}  //主要用来判断是否认证  1是认证 2不是认证
         * id 1  官方问答id
         */

        private String icon;
        /**
         * icon, officalTitle and officalQuestionContent are free strings that stay null until set;
         * their accessors carry the same spelling, so a rename has to cover field, getter and
         * setter together.
         */
        private String officalTitle;
        private String officalQuestionContent;
        /**
         * detailAnswers is a single object, not a list, and is null until setDetailAnswers runs,
         * so callers chaining getOfficial().getDetailAnswers() need a null check at each step.
         */
        private DetailAnswersBean detailAnswers;
        /**
         * id and officialQuestionUserId are ints, so a missing value reads as 0.
         */
        private int id;
        private int officialQuestionUserId;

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

        /**
         * Describes the answering user of the official entry and that answer's voice data; its
         * answer-side fields carry the same names as in VipListBean, but the two classes share no
         * type, so a change to one is not reflected in the other.
         */
        public static class DetailAnswersBean {
            /**
             * userId : 906
             * nickName :
             * sex : null
             * icon :
             * vGrade : v2
             * mGrade : m12
             * officialAnswerCount : 0
             * age : 12
             * answerIcons : []
             */

            private int userId;
            private String nickName;
            /**
             * sex is a primitive int, so it cannot hold null; when unset it reads 0.
             */
            private int sex;
            private int age;
            private String icon;
            private int eavesdroppingNumber;
            /**
             * answerIcons is stored and returned as the same list reference, with no copy and no
             * null guard, so callers must check for null, and any change they make to the list is
             * seen by this object.
             */
            private List<String> answerIcons;
            /**
             * answerVipLevel, answerStar, answerIsVip and answerIsHost are plain ints with no
             * limits here, and each must be set on its own.
             */
            private int answerVipLevel;
            private int answerStar;
            private int answerIsVip;
            private int answerIsHost;
            /**
             * mGrade and vGrade keep lowercase field names, but their accessors are getMGrade and
             * getVGrade; by the JavaBeans decapitalization rule those accessors describe
             * properties named MGrade and VGrade, which differ from the field names.
             */
            private String mGrade;
            private int answerTime;//语音回答时长 秒
            private String answerUrl;
            private String vGrade;
            /**
             * answerNumber is an int counter held beside eavesdroppingNumber; the class never
             * derives one from the other.
             */
            private int answerNumber;// 话题记录字段

            public int getAnswerVipLevel() {
                return answerVipLevel;
            }

            public void setAnswerVipLevel(int answerVipLevel) {
                this.answerVipLevel = answerVipLevel;
            }

            public int getAnswerIsHost() {
                return answerIsHost;
            }

            public void setAnswerIsHost(int answerIsHost) {
                this.answerIsHost = answerIsHost;
            }

            public int getAnswerStar() {
                return answerStar;
            }

            public void setAnswerStar(int answerStar) {
                this.answerStar = answerStar;
            }

            public int getAnswerIsVip() {
                return answerIsVip;
            }

            public void setAnswerIsVip(int answerIsVip) {
                this.answerIsVip = answerIsVip;
            }

            public String getMGrade() {
                return mGrade;
            }

            public void setMGrade(String mGrade) {
                this.mGrade = mGrade;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public void setAnswerTime(int answerTime) {
                this.answerTime = answerTime;
            }

            public String getAnswerUrl() {
                return answerUrl;
            }

            public void setAnswerUrl(String answerUrl) {
                this.answerUrl = answerUrl;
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

            public List<String> getAnswerIcons() {
                return answerIcons;
            }

            /**
             * setAnswerIcons keeps whatever list it is given, including null, replacing any
             * earlier list rather than merging into it.
             */
            public void setAnswerIcons(List<String> answerIcons) {
                this.answerIcons = answerIcons;
            }
        }
    }
}
