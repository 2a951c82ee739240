// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// the layout mode of a live (mixed) stream (kept; nothing is mixed here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatLiveCompositingLayout {
    private final int mode;

    public AVChatLiveCompositingLayout(int mode) {
        this.mode = mode;
    }
}
