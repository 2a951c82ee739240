// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// where the app registers its MixPushMessageHandler (kept; no push arrives here).
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
