// Stand-in for the NIM AVChatKit module (com.netease.nim.avchatkit, NetEase demo code, never published):
// the ring tones of a call (silent here: the kit's sound files are not part of the app).
package com.netease.nim.avchatkit.controll;

public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        RING, NO_RESPONSE, PEER_BUSY
    }

    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    public void play(RingerTypeEnum type) {
    }

    public void stop() {
    }
}
