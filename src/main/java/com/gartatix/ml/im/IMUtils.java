/*
 * Thin static wrappers over the NIM auth services for token login, logout and watching login
 * status. Each observe call passes true to register an observer, and its cancel counterpart passes
 * false to remove it, so both must get the same observer instance.
 */
package com.gartatix.ml.im;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * IM业务操作帮助类
 */
public class IMUtils {

    /**
     * 用token登入
     */
    public static void login(String userId, String token, final RequestCallback<LoginInfo> callback) {
        // With an empty token or user ID the method only logs and returns, and the callback is
        // never called.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            Logger.i("token 或者userId 获取为null");
            return;
        }
        LoginInfo info = new LoginInfo(userId, token);
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * 登出。
     */
    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 监听自动登录状态
     */
    public static void isAutoLogin(Observer<StatusCode> statusCodeObserver) {
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(statusCodeObserver, true);
    }

    public static void cancelAutoLogin(Observer<StatusCode> statusCodeObserver) {
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(statusCodeObserver, false);
    }

    /**
     * 多端登入状态同步
     */
    public static void setOtherClients(Observer<List<OnlineClient>> onlineClientList) {
        // Delivers the list of this account's other logged-in clients to the observer.
        NIMClient.getService(AuthServiceObserver.class)
                .observeOtherClients(onlineClientList, true);
    }

    public static void cancelOtherClients(Observer<List<OnlineClient>> onlineClientList) {
        NIMClient.getService(AuthServiceObserver.class)
                .observeOtherClients(onlineClientList, false);
    }
}
