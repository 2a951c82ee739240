// Stand-in for the ShareInstall SDK (com.sh.sdk.shareinstall, not on any registry): the
// attribution service can't be reached, so every install reports no inviter: an empty JSON
// object, on the main thread.
package com.sh.sdk.shareinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

public class ShareInstall {

    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    /**
     * intent is ignored, so no wake-up data is read from it.
     */
    public void getInfo(Intent intent, final AppGetInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetInfoFinish("{}"));
    }
}
