/*
 * Singleton that, when a message is revoked, stores a local tip message in the same conversation
 * in its place.
 */
package com.gartatix.ml.im.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息处理：对方撤回消息后在会话中留一条提示
 */
public class MessageHelper {

    private static final MessageHelper instance = new MessageHelper();

    public static MessageHelper getInstance() {
        return instance;
    }

    /**
     * 在被撤回消息的位置保存一条本地提示消息
     */
    public void onRevokeMessage(IMMessage revoked) {
        // The tip takes the revoked message's session id and type so it appears in the same
        // conversation.
        IMMessage tip = MessageBuilder.createTipMessage(revoked.getSessionId(), revoked.getSessionType());
        tip.setContent("对方撤回了一条消息");
        // Marked as a successful message so it is not shown as pending or failed.
        tip.setStatus(MsgStatusEnum.success);
        // Passing the revoked message's time places the tip where that message sat in the history.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, revoked.getTime());
    }
}
