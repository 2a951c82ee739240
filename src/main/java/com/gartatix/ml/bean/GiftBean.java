/*
 * Holds one gift record as plain data: each setter stores its value and each getter returns it
 * unchanged, with no checks, defaults or derived values. The fields form two mirrored groups, one
 * with the in prefix and one with the out prefix, and each group has an id, nickname, sex, icon,
 * two grade strings, age, VIP and host flags, VIP level and star. The remaining fields describe
 * the gift itself, its count and spend, and a nested GiftLikeInfo. The int flags hold whatever
 * number is set, because no range is enforced.
 */
package com.gartatix.ml.bean;

import java.util.ArrayList;

public class GiftBean {
    /**
     * Kept as a String, so this class neither parses nor validates it.
     */
    private String createTime;
    /**
     * spendId and giftId are separate ints, and nothing here links one to the other.
     */
    private int spendId;
    private int giftId;
    /**
     * Every in-prefixed field from inUserId to inVipLevel, plus inStar above, has an out-prefixed
     * twin below with the same type.
     */
    private int inUserId;
    private int inStar;
    private int outStar;
    private String inUserNickName;
    private int inUserSex;
    private String inUserIcon;
    /**
     * Grades are Strings, while age, sex and the Is flags are ints, so callers cannot treat grades
     * as numbers without converting them.
     */
    private String inUserMGrade;
    private String inUserVGrade;
    private int inUserAge;
    private int inUserIsVip;
    private int inUserIsHost;
    private int inVipLevel;

    /**
     * Mirrors the in-prefixed group field for field. If a field is added to one side only, code
     * that reads both parties the same way loses that symmetry.
     */
    private int outUserId;
    private String outUserNickName;
    private int outUserSex;
    private String outUserIcon;
    private String outUserMGrade;
    private String outUserVGrade;
    private int outUserAge;
    private int outUserIsVip;
    private int outUserIsHost;
    private int outVipLevel;

    /**
     * spend and num are independent ints. No total such as spend times num is computed here, and
     * neither value is checked for zero or negative numbers.
     */
    private int spend;
    private int num;
    private String giftName;
    private String giftIcon;
    /**
     * Null until setLikeInfo is called.
     */
    private GiftLikeInfo likeInfo;
    /**
     * isLike and isTop are int flags rather than booleans, and any int is accepted.
     */
    private int isLike;
    private int isTop;

    public int getInVipLevel() {
        return inVipLevel;
    }

    public void setInVipLevel(int inVipLevel) {
        this.inVipLevel = inVipLevel;
    }

    public int getInStar() {
        return inStar;
    }

    public void setInStar(int inStar) {
        this.inStar = inStar;
    }

    public int getOutVipLevel() {
        return outVipLevel;
    }

    public void setOutVipLevel(int outVipLevel) {
        this.outVipLevel = outVipLevel;
    }

    public int getOutStar() {
        return outStar;
    }

    public void setOutStar(int outStar) {
        this.outStar = outStar;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getSpendId() {
        return spendId;
    }

    public void setSpendId(int spendId) {
        this.spendId = spendId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getInUserId() {
        return inUserId;
    }

    public void setInUserId(int inUserId) {
        this.inUserId = inUserId;
    }

    public String getInUserNickName() {
        return inUserNickName;
    }

    public void setInUserNickName(String inUserNickName) {
        this.inUserNickName = inUserNickName;
    }

    public int getInUserSex() {
        return inUserSex;
    }

    public void setInUserSex(int inUserSex) {
        this.inUserSex = inUserSex;
    }


    public String getInUserIcon() {
        return inUserIcon;
    }

    public void setInUserIcon(String inUserIcon) {
        this.inUserIcon = inUserIcon;
    }

    public String getInUserMGrade() {
        return inUserMGrade;
    }

    public void setInUserMGrade(String inUserMGrade) {
        this.inUserMGrade = inUserMGrade;
    }

    public String getInUserVGrade() {
        return inUserVGrade;
    }

    public void setInUserVGrade(String inUserVGrade) {
        this.inUserVGrade = inUserVGrade;
    }

    public int getInUserAge() {
        return inUserAge;
    }

    public void setInUserAge(int inUserAge) {
        this.inUserAge = inUserAge;
    }

    public int getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(int outUserId) {
        this.outUserId = outUserId;
    }

    public String getOutUserNickName() {
        return outUserNickName;
    }

    public void setOutUserNickName(String outUserNickName) {
        this.outUserNickName = outUserNickName;
    }

    public int getOutUserSex() {
        return outUserSex;
    }

    public void setOutUserSex(int outUserSex) {
        this.outUserSex = outUserSex;
    }

    public String getOutUserIcon() {
        return outUserIcon;
    }

    public void setOutUserIcon(String outUserIcon) {
        this.outUserIcon = outUserIcon;
    }

    public String getOutUserMGrade() {
        return outUserMGrade;
    }

    public void setOutUserMGrade(String outUserMGrade) {
        this.outUserMGrade = outUserMGrade;
    }

    public String getOutUserVGrade() {
        return outUserVGrade;
    }

    public void setOutUserVGrade(String outUserVGrade) {
        this.outUserVGrade = outUserVGrade;
    }

    public int getOutUserAge() {
        return outUserAge;
    }

    public void setOutUserAge(int outUserAge) {
        this.outUserAge = outUserAge;
    }

    public int getSpend() {
        return spend;
    }

    public void setSpend(int spend) {
        this.spend = spend;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public GiftLikeInfo getLikeInfo() {
        return likeInfo;
    }

    /**
     * Stores the given reference itself, not a copy, so later edits to that GiftLikeInfo show
     * through this bean.
     */
    public void setLikeInfo(GiftLikeInfo like) {
        this.likeInfo = like;
    }

    public int getInUserIsVip() {
        return inUserIsVip;
    }

    public void setInUserIsVip(int inUserIsVip) {
        this.inUserIsVip = inUserIsVip;
    }

    public int getOutUserIsVip() {
        return outUserIsVip;
    }

    public void setOutUserIsVip(int outUserIsVip) {
        this.outUserIsVip = outUserIsVip;
    }

    public int getInUserIsHost() {
        return inUserIsHost;
    }

    public void setInUserIsHost(int inUserIsHost) {
        this.inUserIsHost = inUserIsHost;
    }

    public int getOutUserIsHost() {
        return outUserIsHost;
    }

    public void setOutUserIsHost(int outUserIsHost) {
        this.outUserIsHost = outUserIsHost;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Nested like summary made of a count and a list of icon strings, each set separately.
     */
    public static class GiftLikeInfo {
        /**
         * size is stored on its own and is not tied to iconList.size(). For example, size may be 5
         * while iconList holds 3 entries or is null.
         */
        private int size;
        private ArrayList<String> iconList;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Returns the stored list itself, so a caller that adds to it changes this object's state.
         */
        public ArrayList<String> getIconList() {
            return iconList;
        }

        public void setIconList(ArrayList<String> iconList) {
            this.iconList = iconList;
        }
    }

}
