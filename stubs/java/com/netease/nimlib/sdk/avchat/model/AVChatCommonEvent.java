// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// notice that account hung up.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCommonEvent {
    private final String account;
    public AVChatCommonEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
