/*
 * Wraps one BrocastMsgUtil recent-contact record in a public field for delivery to receivers.
 */
package com.gartatix.ml.event;

import com.gartatix.ml.util.BrocastMsgUtil;

/**
 * 播报消息
 */

public class IIMBrocastMsgEvent {

    public BrocastMsgUtil.MyRecentContact recentContact;

    public IIMBrocastMsgEvent(BrocastMsgUtil.MyRecentContact recentContact) {
        this.recentContact = recentContact;
    }
}
