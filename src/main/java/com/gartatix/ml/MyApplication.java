/*
 * Application entry point whose onCreate sets up logging, networking, key-value storage, the
 * database, the IM client, push, incoming-call handling and a kept-alive service, then subscribes
 * itself to EventBus. A stored token and user id start the IM client with those credentials and
 * post a sticky UserLoginEvent, which this class's own handler receives. Background state is the
 * static isBackGround flag. onTrimMemory sets it, and the incoming-call observer reads it to
 * choose between opening the call screen and handing the call to MyActivityLifecycle. A
 * UserLogoutEvent ends the session and routes back to a login screen.
 */
package com.gartatix.ml;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gartatix.ml.common.ServiceUtils;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.helper.HMixPushMessageHandler;
import com.gartatix.ml.im.ChatProfile;
import com.gartatix.ml.im.IMPreferences;
import com.gartatix.ml.im.IMUtils;
import com.gartatix.ml.im.NotificationService;
import com.gartatix.ml.im.MessageHelp.SystemMessageUtils;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.util.MyActivityLifecycle;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.util.VestActivityStack;
import com.lqr.emoji.LQREmotionKit;
import com.lzy.okgo.OkGo;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;
import com.xdandroid.hellodaemon.DaemonEnv;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 应用入口：初始化各个SDK，处理登录、退出事件
 */
public class MyApplication extends Application {

    /**
     * Set at the start of onCreate. Until then getContext() and getInstance() return null.
     */
    private static MyApplication instance;

    /**
     * 应用是否在后台，界面隐藏时置为true，MyActivityLifecycle在回到前台时置为false
     */
    public static boolean isBackGround = false;

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean isAppBackground() {
        return isBackGround;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK is initialized, so anything the later steps reach through
        // getContext() or getInstance() gets this instance rather than null.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGo.getInstance().init(this);
        MMKV.initialize(this);
        LitePal.initialize(this);
        com.gartatix.ml.vest.data.ApiManager.setApplication(this);
        // The incoming-call observer below captures this same lifecycle object, which is how a
        // call that arrives in the background is passed on to it.
        final MyActivityLifecycle lifecycle = new MyActivityLifecycle();
        registerActivityLifecycleCallbacks(lifecycle);

        // IM：有保存的token时自动登录
        String token = (String) SPUtils.getParam(SPUtils.TOKEN, "");
        String userId = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        // Auto-login needs both values. If either the token or the user id is empty or missing,
        // NIMClient.init gets null login info and no login event is posted.
        boolean autoLogin = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId);
        NIMClient.init(this, autoLogin ? new LoginInfo(userId, token) : null, IMPreferences.options(this));
        SystemMessageUtils.getInstance().register(true);
        NIMPushClient.registerMixPushMessageHandler(new HMixPushMessageHandler(this));
        // 来电：前台直接打开通话界面，后台时留给MyActivityLifecycle在回到前台时打开
        AVChatKit.init(this);
        // The second argument, true, registers the observer. The branch it takes depends only on
        // isBackGround at the moment each call event arrives.
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                if (isBackGround) {
                    lifecycle.setData(data);
                } else {
                    ChatProfile.getInstance().launchActivity(data);
                }
            }
        }, true);
        // 常驻服务：最近会话、在线状态、撤回消息的监听
        DaemonEnv.initialize(this, NotificationService.class, null);
        // initialize names NotificationService before startServiceMayBind starts it, so these two
        // calls keep this order.
        DaemonEnv.startServiceMayBind(NotificationService.class);
        ServiceUtils.getInstance().init(this);
        LQREmotionKit.init(this);

        // Registers both onEvent subscribers. Because the login subscriber is sticky, the
        // auto-login event posted next reaches it. EventBus also keeps that event for sticky
        // subscribers that register later, until logout removes it.
        EventBus.getDefault().register(this);
        if (autoLogin) {
            EventBus.getDefault().postSticky(new UserLoginEvent());
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN marks the app as backgrounded. Other trim levels leave the
        // flag as it is.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            isBackGround = true;
        }
    }

    /**
     * 登录成功：保存token和用户id（自动登录时已保存）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginEvent event) {
        // Credentials from an explicit login are saved here, including the bind-phone flag. An
        // auto-login leaves storage untouched.
        if (!event.isAutoLogin) {
            SPUtils.setParam(SPUtils.TOKEN, event.token);
            SPUtils.setParam(SPUtils.USER_ID, event.userId);
            SPUtils.setParam(SPUtils.IS_NUSERBP, event.isNewUserBindingPhone);
        }
        // Runs after every login, automatic or explicit.
        UserUtils.updateUserInfo(null);
    }

    /**
     * 退出登录、注销或登录超时：登出IM，清除会话，回到登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLogoutEvent event) {
        // Logs out of IM first. It then drops the sticky login event so a subscriber registering
        // later does not receive the old login, and clears the stored token, user id and the
        // cached "user_info".
        IMUtils.logout();
        EventBus.getDefault().removeStickyEvent(UserLoginEvent.class);
        SPUtils.removeParam(SPUtils.TOKEN);
        SPUtils.removeParam(SPUtils.USER_ID);
        SPUtils.removeParam("user_info");
        // The "__whilte__" value in "w_config" defaults to true when absent, so
        // VestActivityStack.returnToLogin is used unless that value was stored as false.
        if (getSharedPreferences("w_config", MODE_PRIVATE).getBoolean("__whilte__", true)) {
            VestActivityStack.returnToLogin(this);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK is required to start an activity from an Application context. CLEAR_TASK
            // removes the logged-out session's pages from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
