// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the app's handler for clicks on, and clearing of, phone-maker push notifications.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    boolean cleanMixPushNotifications(int pushType);
}
