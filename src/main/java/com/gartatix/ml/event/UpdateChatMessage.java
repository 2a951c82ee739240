/*
 * Pairs an IM message with its send outcome; both fields start null and are filled only through
 * the setters.
 */
package com.gartatix.ml.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天消息及其发送结果
 */

public class UpdateChatMessage {

    private IMMessage imMessage;
    /**
     * Boxed Boolean, so null means no outcome has been set; unboxing getSuccessful() before
     * setSuccessful is called throws NullPointerException.
     */
    private Boolean isSuccessful;

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public Boolean getSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(Boolean successful) {
        isSuccessful = successful;
    }

}
