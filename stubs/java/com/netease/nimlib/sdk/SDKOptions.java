// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the options passed to NIMClient.init (plain holder).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach;
    public int thumbnailSize;
    public MixPushConfig mixPushConfig;
}
