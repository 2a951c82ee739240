// Stand-in for the NIM AVChatKit module (com.netease.nim.avchatkit, NetEase demo code, never published):
// the mute and speaker buttons of a call (no audio device behind them here).
package com.netease.nim.avchatkit.controll;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class AVChatController {
    private boolean muted;

    public AVChatController(Context context, AVChatData data) {
    }

    public void toggleMute() {
        muted = !muted;
    }

    public void toggleSpeaker() {
        AVChatManager.getInstance().setSpeaker(!AVChatManager.getInstance().speakerEnabled());
    }
}
