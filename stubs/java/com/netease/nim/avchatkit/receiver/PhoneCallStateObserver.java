// Stand-in for the NIM AVChatKit module (com.netease.nim.avchatkit, NetEase demo code, never published):
// the phone's own call state (no phone line here: always idle, so no call is ever auto-hung-up).
package com.netease.nim.avchatkit.receiver;

import com.netease.nimlib.sdk.Observer;

public class PhoneCallStateObserver {
    public enum PhoneCallStateEnum {
        IDLE
    }

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        return PhoneCallStateEnum.IDLE;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
    }
}
