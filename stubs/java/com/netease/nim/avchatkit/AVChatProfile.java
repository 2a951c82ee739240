// Stand-in for the NIM AVChatKit module (com.netease.nim.avchatkit, NetEase demo code, never published):
// whether a call is going on in this process.
package com.netease.nim.avchatkit;

public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private boolean isAVChatting;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    /** A call screen has opened. The kit's own launch timeout does not exist here, so there is nothing to cancel. */
    public void activityLaunched() {
    }
}
