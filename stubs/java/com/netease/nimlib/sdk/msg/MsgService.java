// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// sending, storing and querying messages in NimCloud. All queries answer for the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class MsgService {
    /**
     * Stores the message in the sender's conversation and, unless the receiver has blacklisted the
     * sender, an incoming copy in the receiver's conversation with the sender. Receive observers hear
     * of the copy when the receiver is the logged-in account.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String from = message.getFromAccount();
        String to = message.getSessionId();
        message.setStatus(MsgStatusEnum.success);
        List<IMMessage> own = NimCloud.conversation(from, to);
        own.remove(message);
        own.add(message);
        RecentContact ownRecent = updateRecent(from, message, false);
        if (Objects.equals(from, NimCloud.account)) {
            NimCloud.RECENT_CONTACTS.notify(listOf(ownRecent));
        }
        if (!NimCloud.blacklist(to).contains(from)) {
            IMMessage copy = new IMMessage(message);
            NimCloud.conversation(to, from).add(copy);
            boolean loggedIn = Objects.equals(to, NimCloud.account);
            RecentContact recent = updateRecent(to, copy, !(loggedIn && Objects.equals(from, NimCloud.chattingAccount)));
            if (loggedIn) {
                NimCloud.RECEIVE.notify(listOf(copy));
                NimCloud.RECENT_CONTACTS.notify(listOf(recent));
            }
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /** Custom notifications are not stored: observers hear of one when its receiver is the logged-in account. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        notification.setTime(System.currentTimeMillis());
        if (Objects.equals(notification.getSessionId(), NimCloud.account)) {
            NimCloud.CUSTOM_NOTIFICATIONS.notify(notification);
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /** Stores message at time in the logged-in account's conversation only (nothing is sent). */
    public void saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.setTime(time);
        NimCloud.conversation(NimCloud.account, message.getSessionId()).add(message);
        RecentContact recent = updateRecent(NimCloud.account, message, false);
        if (notify) {
            NimCloud.RECENT_CONTACTS.notify(listOf(recent));
        }
    }

    /** Marks the messages sent to the logged-in account by sessionId, up to message, as read by it. */
    public void sendMessageReceipt(String sessionId, IMMessage message) {
        for (IMMessage sent : NimCloud.conversation(sessionId, NimCloud.account)) {
            if (sent.getTime() <= message.getTime()) {
                sent.markRemoteRead();
            }
        }
        if (Objects.equals(sessionId, NimCloud.account)) {
            NimCloud.RECEIPTS.notify(listOf(new MessageReceipt(NimCloud.account)));
        }
    }

    /** Up to limit messages of the anchor's conversation not newer than the anchor (the anchor itself excluded). */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                 int limit, boolean asc) {
        // direction is ignored here, so the result is always the older messages, unlike the
        // NetEase SDK, where QUERY_NEW returns messages newer than the anchor.
        List<IMMessage> older = new ArrayList<>();
        for (IMMessage message : NimCloud.conversation(NimCloud.account, anchor.getSessionId())) {
            if (message.getTime() <= anchor.getTime() && !message.getUuid().equals(anchor.getUuid())) {
                older.add(message);
            }
        }
        Collections.sort(older, Comparator.comparingLong(IMMessage::getTime));
        List<IMMessage> result = new ArrayList<>(older.subList(Math.max(0, older.size() - limit), older.size()));
        if (!asc) {
            Collections.reverse(result);
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (List<IMMessage> conversation : NimCloud.conversations(NimCloud.account).values()) {
            for (IMMessage message : conversation) {
                if (uuids.contains(message.getUuid())) {
                    result.add(message);
                }
            }
        }
        return result;
    }

    /** The messages handed out are the stored ones, so the app's changes are already kept. */
    public void updateIMMessage(IMMessage message) {
    }

    public void deleteChattingHistory(IMMessage message) {
        NimCloud.conversation(NimCloud.account, message.getSessionId()).removeIf(m -> m.getUuid().equals(message.getUuid()));
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        // sessionType is ignored in this stub, so a team and an account with the same id clear one
        // shared conversation, while the NetEase SDK keeps sessions of each type apart.
        NimCloud.conversation(NimCloud.account, account).clear();
    }

    /** Newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>(NimCloud.recents(NimCloud.account).values());
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    /** The recent contacts handed out are the stored ones, so the app's changes are already kept. */
    public void updateRecent(RecentContact recent) {
    }

    public void deleteRecentContact(RecentContact recent) {
        NimCloud.recents(NimCloud.account).remove(recent.getContactId());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        // sessionType is ignored in this stub, unlike the NetEase SDK, which removes only the
        // recent contact of that session type.
        NimCloud.recents(NimCloud.account).remove(account);
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (RecentContact recent : NimCloud.recents(NimCloud.account).values()) {
            count += recent.getUnreadCount();
        }
        return count;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact recent = NimCloud.recents(NimCloud.account).get(account);
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.clearUnreadCount();
            NimCloud.RECENT_CONTACTS.notify(listOf(recent));
        }
    }

    public void clearAllUnreadCount() {
        List<RecentContact> changed = new ArrayList<>();
        for (RecentContact recent : NimCloud.recents(NimCloud.account).values()) {
            if (recent.getUnreadCount() > 0) {
                recent.clearUnreadCount();
                changed.add(recent);
            }
        }
        if (!changed.isEmpty()) {
            NimCloud.RECENT_CONTACTS.notify(changed);
        }
    }

    /** Messages from account add no unread count while it is set (its chat screen is open). */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimCloud.chattingAccount = account;
    }

    private static RecentContact updateRecent(String owner, IMMessage message, boolean unread) {
        RecentContact recent = NimCloud.recents(owner).get(message.getSessionId());
        if (recent == null) {
            recent = new RecentContact(message.getSessionId(), message.getSessionType());
            NimCloud.recents(owner).put(message.getSessionId(), recent);
        }
        recent.update(message, unread);
        return recent;
    }

    private static <T> List<T> listOf(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
