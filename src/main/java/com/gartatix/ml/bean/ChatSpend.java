/*
 * A data holder for one call's spending record. It holds the room id, the caller and answerer ids,
 * the call time, the amount spent, and the diamond amount. Every field is a String, so numeric use
 * requires parsing, and an unset value is null.
 */
package com.gartatix.ml.bean;

public class ChatSpend {
    private String roomId;
    private String callUserId;
    private String answerUserId;
    private String callTime;
    private String spend;
    private String diamond;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCallUserId() {
        return callUserId;
    }

    public void setCallUserId(String callUserId) {
        this.callUserId = callUserId;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    /**
     * callTime is free text with no format or unit enforced here. Parse it according to whatever
     * the source supplies.
     */
    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getSpend() {
        return spend;
    }

    public void setSpend(String spend) {
        this.spend = spend;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
