/*
 * Connects the app to the Sobot customer-service SDK. init registers with appKey, and start opens
 * a chat session prefilled from the logged-in user. The class is reached through the getInstance
 * singleton.
 */
package com.gartatix.ml.common;

import android.app.Activity;
import android.content.Context;

import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.UserUtils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

public class ServiceUtils {
    private ServiceUtils() {
    }

    public static ServiceUtils serviceUtils;

    public static ServiceUtils getInstance() {
        if (serviceUtils == null) {
            serviceUtils = new ServiceUtils();
        }
        return serviceUtils;
    }

    public void init(Context context) {
        SobotApi.initSobotSDK(context, appKey, "");
    }

    public void start(Activity activity) {
        // A null or finishing activity is skipped, so no chat opens.
        if (activity == null || activity.isFinishing())
            return;

        SobotApi.startSobotChat(activity, Information());
    }


    //上线APPKEY
    public static String appKey = "YOUR_SOBOT_APP_KEY";


    /**
     * 根据当前登录用户构建客服会话信息
     */
    private Information Information() {
        // Reads the current user without a null check.
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        Information info = new Information();
        info.setUid(userInfoBean.getUserId());//唯一标识
        info.setUname(userInfoBean.getNickName());//用户昵称

        // The user id is sent as the real name as well as the uid.
        info.setRealname(userInfoBean.getUserId());
        info.setFace(userInfoBean.getIcon());//用户头像
        info.setVisitTitle("我的客服");
        info.setAppkey(appKey);
        // This second setVisitTitle call replaces the earlier one, so the session title is "mmjy".
        info.setVisitTitle("mmjy");
        return info;
    }
}
