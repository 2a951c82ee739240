// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// notice that a message was revoked. Nothing in this process revokes messages, so none is ever built.
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
    private IMMessage message;

    public IMMessage getMessage() {
        return message;
    }
}
