/*
 * Carries a message count as text rather than a number; the value is stored unchecked, so it may
 * be null or non-numeric.
 */
package com.gartatix.ml.event;

/**
 * 消息数量的更新
 */

public class MessageCountEvent {

    private String messageCount;

    public MessageCountEvent(String messageCount){
        this.messageCount=messageCount;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
