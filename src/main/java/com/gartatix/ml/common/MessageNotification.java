/*
 * Shows a top-of-screen toast for a recent contact, skipping it when the last message came from
 * the user id saved in preferences.
 */
package com.gartatix.ml.common;

import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.view.CusttomToast;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 新消息提醒：页面顶部弹出消息条，点击进入聊天（自己发出的消息不提醒）
 */
public class MessageNotification {

    public static void showNotification(RecentContact contact) {
        if (SPUtils.getParam(SPUtils.USER_ID, "").equals(contact.getFromAccount())) {
            return;
        }
        CusttomToast.TextMessage(contact).show();
    }
}
