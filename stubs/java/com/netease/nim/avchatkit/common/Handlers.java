// Stand-in for the NIM AVChatKit module (com.netease.nim.avchatkit, NetEase demo code, never published):
// the one main-thread Handler the kit shares.
package com.netease.nim.avchatkit.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Handlers {
    private static Handler shared;

    public static Handler sharedHandler(Context context) {
        if (shared == null) {
            shared = new Handler(Looper.getMainLooper());
        }
        return shared;
    }
}
