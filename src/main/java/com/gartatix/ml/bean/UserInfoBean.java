/*
 * Holds one user's profile, counters, session values and membership state as a mutable record, and
 * inherits LitePal's persistence methods such as save through LitePalSupport. Every member is a
 * plain field with a getter that returns it and a setter that replaces it, so no value is
 * computed, validated or kept in step with another here. Reference fields, including the lists and
 * nested beans, stay null until set and are stored and handed out by reference, so editing a
 * returned list changes this object. The nested LabelListBean describes one entry of labelList.
 */
package com.gartatix.ml.bean;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class UserInfoBean extends LitePalSupport {

    /**
     * userId : 用户ID
     * nickName : 昵称
     * sex : 性别
     * birthday : 生日
     * city : 省市
     * icon : 头像
     * isCall : 是否允许接打电话  0 否  1是
     * isVideo : 是否允许视频  0 否  1是
     * chatPrice : 聊天价格
     * videoPrice : 视频价格
     * isVip : 是否是VIP  0 否  1是
     * mGrade : 魅力等级
     * vGrade : 女神等级
     * followSum : 关注总数
     * fansSum : 粉丝数
     * privatePhotoSum : 个人照片总数
     * visitorSum : 访客数
     * callTimeSum : 通话总时长
     * callSuccessSum : 接听数
     * callFailSum : 未接数
     * callRate : 接听率
     * videoSum : 接听视频总数
     */

    private int age;
    /**
     * userId is a String here while VideoBean and VideoListBean hold it as an int, so matching a
     * user to a video needs a conversion on one side.
     */
    private String userId;
    private String nickName;
    private int sex;
    private String birthday;
    /**
     * birthday, birthdayInstant and age are three independent fields; nothing here derives one
     * from another, so setting birthday leaves age and birthdayInstant as they were.
     */
    private String birthdayInstant;
    private String city;
    private String icon;
    /**
     * isCall, isVideo and isVip are ints rather than booleans, so they can hold values other than
     * 0 and 1; an instance where they were never set reads 0 for each, the same as an explicit 0.
     */
    private int isCall;
    private int isVideo;
    /**
     * chatPrice and videoPrice are Strings, so any comparison or arithmetic must first parse them
     * and handle null or non-numeric text.
     */
    private String chatPrice;
    private String videoPrice;
    private int isVip;
    /**
     * mGrade and vGrade are Strings while mGradeSum, vGradeSum, mNextGradeSum and vNextGradeSum
     * are ints; no member here relates a grade to its sums.
     */
    private String mGrade;
    private String vGrade;
    private int followSum;
    private int fansSum;
    private int privatePhotoSum;
    private int visitorSum;
    /**
     * callTimeSum and callRate are Strings beside the int counts callSuccessSum and callFailSum,
     * and callRate is kept as given rather than worked out from those counts.
     */
    private String callTimeSum;
    private int callSuccessSum;
    private int callFailSum;
    private String callRate;
    private int videoSum;
    /**
     * Null until set; the setter keeps the caller's list itself rather than a copy.
     */
    private List<LabelListBean> labelList;
    /**
     * token, versionNum, phoneSystem, channelId and appPackageId share this object with the
     * profile fields, so anything that saves or sends the whole bean carries the token with it.
     */
    private String token;
    private String versionNum;
    private String phoneSystem;
    private String channelId;
    private String appPackageId;
    private int callType;
    /**
     * userCoverUrlList, userCoverUrl, picUrl and icon are separate fields; setting one never
     * changes another.
     */
    private List<MyCoverBean> userCoverUrlList;
    private int star;
    private int vipLevel;
    private String signature;
    private String voiceSignature;
    private int voiceSignatureTime;
    private String visitorTime;  //访问时间
    private int mGradeSum;  //魅力值
    private int vGradeSum;  //女神值
    private int isFollow;   //是否关注
    /**
     * The next-grade values sit beside the current sums, and any ratio of a sum to its next value
     * must guard against 0, which is also what an unset field reads: mGradeSum 30 over
     * mNextGradeSum 120 gives 0.25 in floating point, 0 with int division 30 / 120, and fails when
     * divided by 0.
     */
    private int mNextGradeSum;
    private int vNextGradeSum;
    private int isHost;
    private int isLine;
    private String say;
    private String followDate;
    private int isSvip;
    private int positionSwitch;
    private String locationProvince;
    private String locationCity;
    /**
     * energyLevel, userWallet and hostUserLevelVo are nested beans held by reference; their
     * getters return that same object, or null if it was never set.
     */
    private EnergyLevelBean energyLevel;
    private UserWalletBean userWallet;
    private String picUrl;
    /**
     * vipDate and nobelDate are ints, unlike the String followDate and visitorTime, and this class
     * does not fix what unit they count in.
     */
    private int vipDate;
    private int isCertificationHost;
    private String userCoverUrl;
    /**
     * isNobel, isPlatinumVip, isSvip, isCertificationHost, isHost, isLine and positionSwitch are
     * likewise int flags that read 0 when unset.
     */
    private int isNobel;
    private int nobelDate;
    private int isPlatinumVip;
    private HostUserLevelVoBean hostUserLevelVo;

    /**
     * Accessor pairs have no side effects and no checks; setters take any value, including
     * negatives and null.
     */
    public int getIsNobel() {
        return isNobel;
    }

    public void setIsNobel(int isNobel) {
        this.isNobel = isNobel;
    }

    public int getNobelDate() {
        return nobelDate;
    }

    public void setNobelDate(int nobelDate) {
        this.nobelDate = nobelDate;
    }

    public int getIsPlatinumVip() {
        return isPlatinumVip;
    }

    public void setIsPlatinumVip(int isPlatinumVip) {
        this.isPlatinumVip = isPlatinumVip;
    }

    public HostUserLevelVoBean getHostUserLevelVo() {
        return hostUserLevelVo;
    }

    public void setHostUserLevelVo(HostUserLevelVoBean hostUserLevelVo) {
        this.hostUserLevelVo = hostUserLevelVo;
    }

    public int getIsSvip() {
        return isSvip;
    }

    public void setIsSvip(int isSvip) {
        this.isSvip = isSvip;
    }

    public EnergyLevelBean getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(EnergyLevelBean energyLevel) {
        this.energyLevel = energyLevel;
    }

    public int getPositionSwitch() {
        return positionSwitch;
    }

    public void setPositionSwitch(int positionSwitch) {
        this.positionSwitch = positionSwitch;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this bean's covers
     * directly.
     */
    public List<MyCoverBean> getUserCoverUrlList() {
        return userCoverUrlList;
    }

    public void setUserCoverUrlList(List<MyCoverBean> userCoverUrlList) {
        this.userCoverUrlList = userCoverUrlList;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getAppPackageId() {
        return appPackageId;
    }

    public void setAppPackageId(String appPackageId) {
        this.appPackageId = appPackageId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the token on this instance only; another UserInfoBean loaded for the same user
     * keeps its own value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * May return null when no labels were set, so callers iterating it need a null check.
     */
    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Sets only birthday; age and birthdayInstant need their own setters to match it.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthdayInstant() {
        return birthdayInstant;
    }

    public void setBirthdayInstant(String birthdayInstant) {
        this.birthdayInstant = birthdayInstant;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getVoiceSignature() {
        return voiceSignature;
    }

    public void setVoiceSignature(String voiceSignature) {
        this.voiceSignature = voiceSignature;
    }

    public int getVoiceSignatureTime() {
        return voiceSignatureTime;
    }

    public void setVoiceSignatureTime(int voiceSignatureTime) {
        this.voiceSignatureTime = voiceSignatureTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsCall() {
        return isCall;
    }

    public void setIsCall(int isCall) {
        this.isCall = isCall;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getChatPrice() {
        return chatPrice;
    }

    public void setChatPrice(String chatPrice) {
        this.chatPrice = chatPrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * The accessor keeps the field's lowercase second letter, so callers use getmGradeSum and
     * setmGradeSum, not getMGradeSum; the mGrade, vGrade, vGradeSum and next-grade accessors
     * follow the same form.
     */
    public int getmGradeSum() {
        return mGradeSum;
    }

    public void setmGradeSum(int mGradeSum) {
        this.mGradeSum = mGradeSum;
    }

    public int getvGradeSum() {
        return vGradeSum;
    }

    public void setvGradeSum(int vGradeSum) {
        this.vGradeSum = vGradeSum;
    }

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

    public int getFollowSum() {
        return followSum;
    }

    public void setFollowSum(int followSum) {
        this.followSum = followSum;
    }

    public int getFansSum() {
        return fansSum;
    }

    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }

    public int getPrivatePhotoSum() {
        return privatePhotoSum;
    }

    public void setPrivatePhotoSum(int privatePhotoSum) {
        this.privatePhotoSum = privatePhotoSum;
    }

    public int getVisitorSum() {
        return visitorSum;
    }

    public void setVisitorSum(int visitorSum) {
        this.visitorSum = visitorSum;
    }

    public String getCallTimeSum() {
        return callTimeSum;
    }

    public void setCallTimeSum(String callTimeSum) {
        this.callTimeSum = callTimeSum;
    }

    public int getCallSuccessSum() {
        return callSuccessSum;
    }

    public void setCallSuccessSum(int callSuccessSum) {
        this.callSuccessSum = callSuccessSum;
    }

    public int getCallFailSum() {
        return callFailSum;
    }

    public void setCallFailSum(int callFailSum) {
        this.callFailSum = callFailSum;
    }

    /**
     * Returns the stored text unchanged; with callSuccessSum 3 and callFailSum 1 it still returns
     * whatever was last set, not a figure computed from 3 and 1.
     */
    public String getCallRate() {
        return callRate;
    }

    public void setCallRate(String callRate) {
        this.callRate = callRate;
    }

    public int getVideoSum() {
        return videoSum;
    }

    public void setVideoSum(int videoSum) {
        this.videoSum = videoSum;
    }

    public String getVisitorTime() {
        return visitorTime;
    }

    public void setVisitorTime(String visitorTime) {
        this.visitorTime = visitorTime;
    }

    /**
     * Returns the stored age, 0 when never set, not one computed from birthday.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getmNextGradeSum() {
        return mNextGradeSum;
    }

    public void setmNextGradeSum(int mNextGradeSum) {
        this.mNextGradeSum = mNextGradeSum;
    }

    public int getvNextGradeSum() {
        return vNextGradeSum;
    }

    public void setvNextGradeSum(int vNextGradeSum) {
        this.vNextGradeSum = vNextGradeSum;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public String getSay() {
        return say;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public int getIsLine() {
        return isLine;
    }

    public void setIsLine(int isLine) {
        this.isLine = isLine;
    }

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    /**
     * Returns the nested wallet bean itself, so changes made through it show up on this object.
     */
    public UserWalletBean getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(UserWalletBean userWallet) {
        this.userWallet = userWallet;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getVipDate() {
        return vipDate;
    }

    public void setVipDate(int vipDate) {
        this.vipDate = vipDate;
    }

    public int getIsCertificationHost() {
        return isCertificationHost;
    }

    public void setIsCertificationHost(int isCertificationHost) {
        this.isCertificationHost = isCertificationHost;
    }

    public String getUserCoverUrl() {
        return userCoverUrl;
    }

    public void setUserCoverUrl(String userCoverUrl) {
        this.userCoverUrl = userCoverUrl;
    }

    /**
     * Static nested holder for one label; unlike the outer class it does not extend
     * LitePalSupport, so it has no persistence methods of its own.
     */
    public static class LabelListBean {
        /**
         * labelId : 标签  pk
         * labelName : 标签名
         */

        private int labelId;
        private String labelName;
        /**
         * labelCount is a String while labelId is an int, so a count must be parsed before any
         * arithmetic.
         */
        private String labelCount;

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

        public String getLabelCount() {
            return labelCount;
        }

        public void setLabelCount(String labelCount) {
            this.labelCount = labelCount;
        }
    }
}
