/*
 * Describes one ranking entry: a single out-prefixed user with id, icon, nickname, host flag, VIP
 * level, star, online flag and gold. It also holds the list of gifts attached to that entry, as
 * GiftListBean items that each carry a gift id, a count and an icon. All accessors store and
 * return values unchanged.
 */
package com.gartatix.ml.bean;

import java.util.List;

public class GiftRankBean {

    private int isHost;
    private int vipLevel;
    private int star;
    /**
     * Held as a String here, whereas GiftBean holds its outUserId as an int, so matching the two
     * needs an explicit conversion.
     */
    private String outUserId;
    private String outUserIcon;
    private String outUserNickName;
    private int onLine;
    /**
     * gold is a plain int. This class neither sums it from giftList nor checks it against the gift
     * counts.
     */
    private int gold;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<GiftListBean> giftList;

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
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

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public String getOutUserIcon() {
        return outUserIcon;
    }

    public void setOutUserIcon(String outUserIcon) {
        this.outUserIcon = outUserIcon;
    }

    public String getOutUserNickName() {
        return outUserNickName;
    }

    public void setOutUserNickName(String outUserNickName) {
        this.outUserNickName = outUserNickName;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftListBean> giftList) {
        this.giftList = giftList;
    }

    public static class GiftListBean {
        private int giftId;
        private int number;
        private String giftIcon;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }
    }
}
