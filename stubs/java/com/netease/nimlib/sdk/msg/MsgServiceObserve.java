// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served compatibly by any registry):
// registration of message observers. They hear about messages that reach the logged-in account,
// its read receipts and changes of its recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCloud.RECEIVE.observe(observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        NimCloud.RECEIPTS.observe(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCloud.RECENT_CONTACTS.observe(observer, register);
    }

    /** Nothing in this process revokes a message, so these observers are never told anything. */
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
    }

    /** They hear the notices the app server sends through the IM cloud (NimCloud.CUSTOM). */
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimCloud.CUSTOM.observe(observer, register);
    }
}
