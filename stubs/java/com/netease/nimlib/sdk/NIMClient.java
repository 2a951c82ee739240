// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// the entry point. init() keeps the notification settings and, given a LoginInfo, logs that account in at once;
// getService() hands out the in-process services, which all work on the one NimCloud store.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthService());
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
        SERVICES.put(MsgService.class, new MsgService());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
        SERVICES.put(UserService.class, new UserService());
        SERVICES.put(FriendService.class, new FriendService());
        SERVICES.put(MiscService.class, new MiscService());
    }

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        if (options != null) {
            NimCloud.notificationConfig = options.statusBarNotificationConfig;
        }
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // Only the seven services above; others, such as TeamService, give null here though the
        // SDK provides them.
        return (T) SERVICES.get(clazz);
    }

    public static StatusCode getStatus() {
        return NimCloud.status;
    }

    public static void toggleNotification(boolean on) {
        NimCloud.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCloud.notificationConfig = config;
    }
}
