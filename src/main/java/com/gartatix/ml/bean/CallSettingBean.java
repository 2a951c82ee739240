/*
 * A data holder for a user's call settings. It holds the user id, the selected call type, separate
 * ids for the voice and video options, an on/off switch, request text, and a price in gold coins.
 * Values are stored exactly as set.
 */
package com.gartatix.ml.bean;

public class CallSettingBean {
    /**
     * 用户id
     */
    private int userId;
    /**
     * 1、语音\r\n2、视频
     */
    private int messageType;
    /**
     * 语音通话id
     */
    private int messageVoiceId;
    /**
     * 视频通话id
     */
    private int messageVideoId;
    /**
     * 1、存在\r\n2、关闭通话
     */
    private int messageSwitch;
    /**
     * 申请通话文案
     */
    private String presentSucessPeople;
    /**
     * 通话价格 金币
     */
    private int presentGoldPrice;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * messageType uses 1 for voice and 2 for video. It determines which of the two ids,
     * messageVoiceId or messageVideoId, applies.
     */
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageVoiceId() {
        return messageVoiceId;
    }

    public void setMessageVoiceId(int messageVoiceId) {
        this.messageVoiceId = messageVoiceId;
    }

    public int getMessageVideoId() {
        return messageVideoId;
    }

    public void setMessageVideoId(int messageVideoId) {
        this.messageVideoId = messageVideoId;
    }

    /**
     * Per the field comment, 1 means present and 2 means calls are closed. The default 0 is
     * neither, so test both codes explicitly.
     */
    public int getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    /**
     * Unlike the int count in CallPriceBean, this field is display text, so it cannot be used in
     * arithmetic.
     */
    public String getPresentSucessPeople() {
        return presentSucessPeople;
    }

    public void setPresentSucessPeople(String presentSucessPeople) {
        this.presentSucessPeople = presentSucessPeople;
    }

    /**
     * The price is a whole number of gold coins, held as an int.
     */
    public int getPresentGoldPrice() {
        return presentGoldPrice;
    }

    public void setPresentGoldPrice(int presentGoldPrice) {
        this.presentGoldPrice = presentGoldPrice;
    }
}
