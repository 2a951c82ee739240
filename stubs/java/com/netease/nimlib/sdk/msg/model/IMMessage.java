// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// one message as the account holding it sees it: the sender keeps its own (Out) copy, the receiver
// gets an incoming (In) copy with the same uuid in its conversation with the sender.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IMMessage implements Serializable {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String content;
    private final MsgAttachment attachment;
    private long time;
    private final String fromAccount;
    private final MsgDirectionEnum direct;
    private MsgStatusEnum status;
    private boolean remoteRead;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private NIMAntiSpamOption antiSpamOption;

    /** A new message from the logged-in account to sessionId (MessageBuilder builds these). */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                     MsgAttachment attachment, long time) {
        this.uuid = UUID.randomUUID().toString();
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
        this.fromAccount = NimCloud.account;
        this.direct = MsgDirectionEnum.Out;
        this.status = MsgStatusEnum.sending;
    }

    /** The receiver's copy of a sent message. */
    public IMMessage(IMMessage sent) {
        this.uuid = sent.uuid;
        this.sessionId = sent.fromAccount;
        this.sessionType = sent.sessionType;
        this.msgType = sent.msgType;
        this.content = sent.content;
        this.attachment = sent.attachment;
        this.time = sent.time;
        this.fromAccount = sent.fromAccount;
        this.direct = MsgDirectionEnum.In;
        this.status = MsgStatusEnum.success;
        this.remoteExtension = sent.remoteExtension == null ? null : new HashMap<>(sent.remoteExtension);
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getAttachStr() {
        return attachment == null ? null : attachment.toJson(false);
    }

    public long getTime() {
        return time;
    }

    /** Moves a locally saved message to the given time (MsgService.saveMessageToLocalEx). */
    public void setTime(long time) {
        this.time = time;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public boolean isRemoteRead() {
        return remoteRead;
    }

    /** Set when the receiver sends a read receipt covering this message. */
    public void markRemoteRead() {
        remoteRead = true;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    /** Team messages (the only ones with a push option) do not occur here. */
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }
}
