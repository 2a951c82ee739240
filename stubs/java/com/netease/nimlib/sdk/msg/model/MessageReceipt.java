// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// a read receipt: the contact of sessionId has read what was sent to it.
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
    private final String sessionId;

    public MessageReceipt(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
