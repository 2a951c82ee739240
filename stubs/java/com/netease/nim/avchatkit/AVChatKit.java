// Stand-in for the NIM AVChatKit module (com.netease.nim.avchatkit, NetEase demo code, never published):
// the kit's entry point. MyApplication calls init(context); the kit then answers getContext(). An init with a new
// application context is a new process: the call SDK starts afresh.
package com.netease.nim.avchatkit;

import android.app.Notification;
import android.content.Context;
import android.util.SparseArray;

import com.netease.nimlib.sdk.avchat.AVChatManager;

public class AVChatKit {
    private static Context context;
    private static final SparseArray<Notification> NOTIFICATIONS = new SparseArray<>();

    public static void init(Context appContext) {
        if (context != appContext) {
            AVChatManager.newProcess(appContext);
        }
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /** The call notifications the kit shows, by id; it shows none here, so this stays empty. */
    public static SparseArray<Notification> getNotifications() {
        return NOTIFICATIONS;
    }

    /** Whether the main screen is still being launched; nothing here launches it, so never. */
    public static boolean isMainTaskLaunching() {
        return false;
    }
}
