/*
 * A data holder for one selectable call price option. It holds a message id, the call type, a
 * price in gold coins, a success count, an echo id, and a chosen flag. It is used only through
 * getters and setters.
 */
package com.gartatix.ml.bean;

public class CallPriceBean {
    private int messageId;
    /**
     * 1、语音\r\n2、视频
     */
    private int messageType;
    /**
     * 金币价格
     */
    private int goldPrice;
    /**
     * 成功人数
     */
    private int sucessPeople;
    /**
     * 回显
     */
    private int showMessageId;
    /**
     * 1、不选择     2、被选中
     */
    private int isChoose;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Per the field comment, 1 is voice and 2 is video. The int default 0 matches neither.
     */
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getSucessPeople() {
        return sucessPeople;
    }

    public void setSucessPeople(int sucessPeople) {
        this.sucessPeople = sucessPeople;
    }

    /**
     * showMessageId is kept separate from messageId, so an option can echo a different id than its
     * own.
     */
    public int getShowMessageId() {
        return showMessageId;
    }

    public void setShowMessageId(int showMessageId) {
        this.showMessageId = showMessageId;
    }

    /**
     * Per the field comment, 1 means not chosen and 2 means chosen. An unset record reads 0, which
     * is neither state, so checks should test for 2 explicitly.
     */
    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
