// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// one entry of an account's conversation list: the latest message of the conversation with
// contactId, the unread count and the app's own extension map and tag.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * Holds one conversation entry whose message fields update overwrites wholesale from the given
 * message, storing a non-text message's content as its type name in brackets; getFromNick looks up
 * the sender's name in the process-wide user table at call time.
 */
public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String recentMessageId;
    private String fromAccount;
    private String content;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    private MsgAttachment attachment;
    private long time;
    private int unreadCount;
    private Map<String, Object> extension;
    private long tag;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes message as the latest of the conversation; unread adds it to the unread count. */
    public void update(IMMessage message, boolean unread) {
        recentMessageId = message.getUuid();
        fromAccount = message.getFromAccount();
        content = message.getMsgType() == MsgTypeEnum.text ? message.getContent() : "[" + message.getMsgType() + "]";
        msgType = message.getMsgType();
        msgStatus = message.getStatus();
        attachment = message.getAttachment();
        time = message.getTime();
        if (unread) {
            unreadCount++;
        }
    }

    public void clearUnreadCount() {
        unreadCount = 0;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        NimUserInfo info = NimCloud.USERS.get(fromAccount);
        return info == null ? null : info.getName();
    }

    public String getContent() {
        return content;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
