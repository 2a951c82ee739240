// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// a control command from the other party (never built here: commands reach no other party).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatControlEvent {
    private byte controlCommand;

    public byte getControlCommand() {
        return controlCommand;
    }
}
