// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// stand-in internals (no SDK counterpart): the process-wide in-memory "IM cloud". It keeps every
// account's conversations and recent contacts (keyed by owner account, then contact account), the
// user infos and blacklists, the logged-in account and the observers. Nothing is persisted.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NimCloud {
    /** The logged-in account (or the one whose local cache was opened). */
    public static String account;
    public static StatusCode status = StatusCode.UNLOGIN;
    /** The contact whose chat screen is open: its messages add no unread count. */
    public static String chattingAccount;
    public static boolean notificationOn;
    public static StatusBarNotificationConfig notificationConfig;

    public static final Map<String, NimUserInfo> USERS = new HashMap<>();
    private static final Map<String, Map<String, List<IMMessage>>> MESSAGES = new HashMap<>();
    private static final Map<String, Map<String, RecentContact>> RECENTS = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();

    public static final ObserverList<StatusCode> ONLINE_STATUS = new ObserverList<>();
    public static final ObserverList<List<IMMessage>> RECEIVE = new ObserverList<>();
    public static final ObserverList<List<MessageReceipt>> RECEIPTS = new ObserverList<>();
    public static final ObserverList<List<RecentContact>> RECENT_CONTACTS = new ObserverList<>();
    /** custom notifications (system notices) to the logged-in account */
    public static final ObserverList<com.netease.nimlib.sdk.msg.model.CustomNotification> CUSTOM = new ObserverList<>();

    public static void setStatus(StatusCode code) {
        status = code;
        ONLINE_STATUS.notify(code);
    }

    /** owner's conversations, keyed by contact account. */
    public static Map<String, List<IMMessage>> conversations(String owner) {
        return MESSAGES.computeIfAbsent(owner, k -> new HashMap<>());
    }

    /** The messages of owner's conversation with contact, in the order they were stored. */
    public static List<IMMessage> conversation(String owner, String contact) {
        return conversations(owner).computeIfAbsent(contact, k -> new ArrayList<>());
    }

    /** owner's recent contacts, keyed by contact account. */
    public static Map<String, RecentContact> recents(String owner) {
        return RECENTS.computeIfAbsent(owner, k -> new HashMap<>());
    }

    /** The accounts owner has blacklisted: their messages do not reach owner. */
    public static Set<String> blacklist(String owner) {
        return BLACKLISTS.computeIfAbsent(owner, k -> new HashSet<>());
    }
}
