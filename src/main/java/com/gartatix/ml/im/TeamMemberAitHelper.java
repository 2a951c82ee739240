/*
 * Detects team messages that mention a given account, and records a mention count on a recent
 * contact's extension map. isAitMessage reads the member push option of an IM message, and
 * setRecentContactAited writes under one fixed key so later readers can find it.
 */
package com.gartatix.ml.im;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 群聊 @ 提醒
 */
public class TeamMemberAitHelper {

    /**
     * 最近联系人扩展字段：有人 @ 我
     */
    private static final String KEY_AIT = "ait";

    /**
     * 群消息是否 @ 了 account（强制推送名单为空表示 @ 所有人）
     */
    public static boolean isAitMessage(IMMessage message, String account) {
        // A null message or any non-team session never counts as a mention.
        if (message == null || message.getSessionType() != SessionTypeEnum.Team) {
            return false;
        }
        MemberPushOption option = message.getMemberPushOption();
        // With force push on, a null list matches every account, otherwise the account must be
        // listed; no option, or force push off, never matches.
        return option != null && option.isForcePush()
                && (option.getForcePushList() == null || option.getForcePushList().contains(account));
    }

    /**
     * 标记最近联系人有 @ 我的消息
     */
    public static void setRecentContactAited(RecentContact recentContact, Set<IMMessage> aitMessages) {
        Map<String, Object> extension = recentContact.getExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        // Stores the count, not a flag, so an empty set records 0; other keys in an existing map
        // are kept.
        extension.put(KEY_AIT, aitMessages.size());
        recentContact.setExtension(extension);
    }
}
