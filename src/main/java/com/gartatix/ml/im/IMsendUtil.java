package com.gartatix.ml.im;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.Recorder;
import com.gartatix.ml.common.SVGAUtils;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.im.helper.OfficialInfoutils;
import com.gartatix.ml.util.UserUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends private-chat gift, red packet, picture, text, voice and video messages through the NIM SDK
 * and builds the local ChatInfo for the ones the UI shows at once.
 */
public class IMsendUtil {

    public static final String REDPACKET_CONTENT = "redpacket_content";
    private static IMsendUtil iMsendUtil;
    private int robotType;
    private String msgId;

    private IMsendUtil() {
    }

    /**
     * Lazily creates one shared instance without locking, so it relies on being called from one
     * thread; two threads racing here could each see null and build separate instances.
     */
    public static IMsendUtil Instance() {
        if (iMsendUtil == null) {
            iMsendUtil = new IMsendUtil();
        }
        return iMsendUtil;
    }

    /**
     * Arms a one-shot stopRobot call for the next successful send that has a callback. The type
     * and msgId stay set until such a send happens, so a send without a callback leaves them
     * pending.
     */
    public void setRobotType(int robotType, String msgId) {
        this.robotType = robotType;
        this.msgId = msgId;
    }

    /**
     * Sends a gift message in a private chat.
     *
     * @param account    target account
     * @param svgaUrl    gift animation url
     * @param imageurl   gift image url
     * @param imagename  gift name
     * @param giftnumber gift count
     * @param giftId     gift id
     * @param style      appearance style
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getgiftChatInfoTo(String account, String svgaUrl, String imageurl, String imagename, String giftnumber, String giftId, int style) {
        return getgiftChatInfoTo(account, svgaUrl, imageurl, imagename, giftnumber, giftId, style, null);
    }

    /**
     * Sends a gift message in a private chat.
     *
     * @param account       target account
     * @param svgaUrl       gift animation url
     * @param imageurl      gift image url
     * @param imagename     gift name
     * @param giftnumber    gift count
     * @param giftId        gift id
     * @param style         appearance style
     * @param imMessageCase send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getgiftChatInfoTo(String account, String svgaUrl, String imageurl, String imagename, String giftnumber, String giftId, int style, IMMessageCase imMessageCase) {
        // The ChatInfo is built by hand for immediate display in the "sending" state; only its
        // uuid and type are taken from the SDK message, after the message is built.
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.fromOrTo = 1;
        chatInfo.giftimageurl = imageurl;
        chatInfo.gift = 1;
        chatInfo.giftimagename = imagename;
        chatInfo.giftnumber = giftnumber;

        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, null);

        Map<String, Object> remote = new HashMap<>();
        remote.put("type", "gift");
        remote.put("imageurl", imageurl);
        remote.put("imagename", imagename);
        remote.put("giftnumber", giftnumber);
        remote.put("giftId", giftId);
        // important_msg = 1 goes with gift and red packet payloads but not with pictures, text,
        // voice or video.
        remote.put("important_msg", 1);
        // svga_url is only attached when a url is given and giftId is known to SVGAUtils, so the
        // receiver never gets an animation for an unknown gift.
        if (svgaUrl !=null && SVGAUtils.matchGiftInfo2(giftId) != null) {
            remote.put("svga_url", svgaUrl);
        }
        remote.put("appearanceStyle", style);
        message.setRemoteExtension(remote);
        // The send is asynchronous: the returned ChatInfo stays in the "sending" status, and the
        // real outcome reaches only imMessageCase.
        sendMessage(message, false, imMessageCase);

        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());
        return chatInfo;
    }
    /**
     * Sends a red packet message in a private chat.
     *
     * @param account        target account
     * @param chattonikename nickname shown on the red packet
     * @param redprice       red packet price
     * @param coinPrice      red packet coin price
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getRedChatInfoTo(String account, String chattonikename, String redprice, String coinPrice) {
        return getRedChatInfoTo(account, chattonikename, redprice, coinPrice, null);
    }

    /**
     * Sends a red packet message in a private chat.
     *
     * @param account        target account
     * @param chattonikename nickname shown on the red packet
     * @param redprice       red packet price
     * @param coinPrice      red packet coin price
     * @param imMessageCase  send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getRedChatInfoTo(String account, String chattonikename, String redprice, String coinPrice, IMMessageCase imMessageCase) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.fromOrTo = 1;
        chatInfo.chattonikename = chattonikename;
        chatInfo.red = 1;
        chatInfo.redprice = redprice;
        chatInfo.coinPrice = coinPrice;

        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, null);

        Map<String, Object> remote = new HashMap<String, Object>();
        remote.put("type", "red");
        remote.put("redprice", redprice);
        remote.put("coinPrice", coinPrice);
        remote.put("important_msg", 1);
        remote.put("rednick", chatInfo.chattonikename);
        // The plain red packet always carries the fixed default text; getRedPacket sends
        // caller-given content under the same key.
        remote.put(REDPACKET_CONTENT, "红包");
        message.setRemoteExtension(remote);
        sendMessage(message, false, imMessageCase);

        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());

        return chatInfo;
    }

    /**
     * Sends a red packet message with custom content in a private chat.
     *
     * @param account          target account
     * @param chattonikename   nickname shown on the red packet
     * @param redPacketContent 红包内容
     * @param redprice         red packet price
     * @param coinPrice        red packet coin price
     * @param imMessageCase    send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getRedPacket(String account, String chattonikename, String redPacketContent, String redprice, String coinPrice, IMMessageCase imMessageCase) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.fromOrTo = 1;
        chatInfo.chattonikename = chattonikename;
        chatInfo.red = 1;
        chatInfo.redprice = redprice;
        chatInfo.coinPrice = coinPrice;

        chatInfo.setRedPacketContent(redPacketContent);

        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, null);

        Map<String, Object> remote = new HashMap<String, Object>();
        remote.put("type", "red");
        remote.put("redprice", redprice);
        remote.put("coinPrice", coinPrice);
        remote.put("rednick", chatInfo.chattonikename);
        remote.put("important_msg", 1);
        remote.put(REDPACKET_CONTENT, redPacketContent);
        message.setRemoteExtension(remote);
        sendMessage(message, false, imMessageCase);

        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());
        return chatInfo;
    }


    /**
     * Sends a picture in a private chat.
     *
     * @param account       target account
     * @param imageurl      local path of the picture
     * @param imagetype     true for the original picture (type 1), otherwise type 2
     * @param imMessageCase send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getImageChatInfoTo(String account, String imageurl, boolean imagetype, IMMessageCase imMessageCase) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.fromOrTo = 1;
        chatInfo.image = 1;
        chatInfo.imageurl = imageurl;
        if (imagetype) {
            chatInfo.imagetype = 1;
        } else {
            chatInfo.imagetype = 2;
        }

        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);

        // A null account becomes an empty string before the message is built; the gift, red packet
        // and text senders pass null through unchanged.
        account = account == null ? "" : account;
        File file = new File(imageurl);
        IMMessage message = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P, file, file.getName());

        Map<String, Object> remote = new HashMap<String, Object>();
        // imagetype is 1 for the original picture and 2 otherwise, and the same map is used as
        // both remote and local extension.
        remote.put("imagetype", chatInfo.imagetype);
        remote.put("imageurl", chatInfo.imageurl);
        message.setRemoteExtension(remote);
        // Remote and local extensions share the same map instance.
        message.setLocalExtension(remote);

        sendMessage(message, false, imMessageCase);
        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());

        return chatInfo;
    }


    /**
     * Sends a picture file in a private chat.
     *
     * @param account       target account
     * @param file          picture file
     * @param imagetype     true for the original picture (type 1), otherwise type 2
     * @param imMessageCase send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getImageChatInfoTo(String account, File file, boolean imagetype, IMMessageCase imMessageCase) {
        ChatInfo chatInfo = new ChatInfo();

        chatInfo.fromOrTo = 1;
        chatInfo.image = 1;
        // The path stored here is file.getPath() as given, which may be relative; file must not be
        // null.
        chatInfo.imageurl = file.getPath();
        if (imagetype) {
            chatInfo.imagetype = 1;
        } else {
            chatInfo.imagetype = 2;
        }
        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);

        IMMessage message = MessageBuilder.createImageMessage(account == null ? "" : account, SessionTypeEnum.P2P, file, file.getName());

        Map<String, Object> remote = new HashMap<String, Object>();
        remote.put("imagetype", chatInfo.imagetype);
        remote.put("imageurl", chatInfo.imageurl);
        message.setRemoteExtension(remote);
        message.setLocalExtension(remote);
        sendMessage(message, false, imMessageCase);
        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());
        return chatInfo;
    }

    /**
     * Sends a text message in a private chat.
     *
     * @param content       text to send
     * @param account       target account
     * @param imMessageCase send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getChatText(String content, String account, IMMessageCase imMessageCase) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.content = content;
        chatInfo.fromOrTo = 1;
        // Only the text sender stamps a time on the ChatInfo; the other senders leave it unset.
        chatInfo.time = System.currentTimeMillis();
        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content);

        sendMessage(message, false, imMessageCase);

        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());
        return chatInfo;
    }

    /**
     * Sends a voice message in a private chat.
     *
     * @param recorder      recorded voice
     * @param isLockedVoice locked voice, voice type "2", if true, otherwise "1"
     * @param account       target account
     * @param imMessageCase send result callback, may be null
     * @return the local ChatInfo of the sent message
     */
    public ChatInfo getChatVoice(Recorder recorder, boolean isLockedVoice, String account, IMMessageCase imMessageCase) {

        // recorder must be non-null, and its file path and time are passed to the SDK unchanged;
        // the ChatInfo is built only after the send has started.
        IMMessage message = MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, new File(recorder.getFilePathString()), recorder.getTime());

        Map<String, Object> remote = new HashMap<String, Object>();
        remote.put("voicetype", isLockedVoice ? "2" : "1");
        message.setRemoteExtension(remote);
        message.setLocalExtension(remote);
        sendMessage(message, false, imMessageCase);
        ChatInfo chatInfo = ChanInfoBeanUtils.getInstance().getVoiceChatInfo(recorder, isLockedVoice);
        chatInfo.setUuid(message.getUuid());
        chatInfo.setMsgTypeEnum(message.getMsgType());

        return chatInfo;
    }

    /**
     * Send a message video
     *
     * @param isTypeTwo short video type "2" if true, otherwise "1"
     * @param account   target account
     * @param path      local path
     */
    public void sendVideoMessage(boolean isTypeTwo, String account, String path, IMMessageCase imMessageCase) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(MyApplication.getContext(), Uri.fromFile(new File(path)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        IMMessage message = MessageBuilder.createVideoMessage(account, SessionTypeEnum.P2P, new File(path), duration, width, height, null);
        setExtensionData(message, "shortVideoType", isTypeTwo ? "2" : "1");
        sendMessage(message, false, imMessageCase);
    }

    public void sendMessage(final IMMessage message, boolean resend) {
        sendMessage(message, resend, null);
    }

    /**
     * All messages are sent through this method.
     *
     * @param message       message to send
     * @param resend        whether this is a resend
     * @param imMessageCase send result callback, may be null
     */
    public void sendMessage(final IMMessage message, boolean resend, final IMMessageCase imMessageCase) {
        AppLog.printDebug("消息已发送____sendMSG_" + message);
        // The anti-spam option must be applied before sendMessage so that it goes out with the
        // message.
        setNIMAntiSpamOption(message);
        // send
        NIMClient.getService(MsgService.class).sendMessage(message, resend)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The robot-stop request is skipped when there is no callback, not only
                        // the callback itself.
                        if (imMessageCase == null) return;
                        imMessageCase.onSendResult(message, true);
                        if (robotType != 0) {
                            // robotType is cleared right after the request is started and again
                            // when it completes, so a later send cannot fire a second stop for the
                            // same setRobotType call.
                            ApiManager.stopRobot(robotType, message.getSessionId(), msgId, message.getContent(), new SimpleCallback() {
                                        @Override
                                        public void onBefore() {

                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            robotType = 0;
                                        }

                                        @Override
                                        public void onFailed(int code, String msg) {
                                            robotType = 0;
                                        }

                                        @Override
                                        public void onAfter() {

                                        }
                                    }

                            );
                            robotType = 0;
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        Context context = MyApplication.getContext();
                        // 13004 and 13006 get dedicated mute toasts; every other code is shown
                        // with its number.
                        if (i == 13004) {
                            Toast.makeText(context, "用户被禁言", Toast.LENGTH_SHORT).show();
                        } else if (i == 13006) {
                            Toast.makeText(context, "全体禁言", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "消息发送失败：code:" + i, Toast.LENGTH_SHORT).show();
                        }
                        if (imMessageCase != null) {
                            imMessageCase.onSendResult(message, false);
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // Exceptions show a generic toast and report failure in the same way as
                        // onFailed.
                        Toast.makeText(MyApplication.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                        if (imMessageCase != null) {
                            imMessageCase.onSendResult(message, false);
                        }
                    }
                });
    }

    /**
     * Sends a read receipt for the last received message in the list.
     *
     * @param messages message list
     * @param account  session account
     */
    public void sendReceipt(List<IMMessage> messages, String account) {
        // A null account returns early; messages must not be null, and if no received message
        // qualifies, nothing is sent.
        if (account == null) return;
        IMMessage message = getLastReceivedMessage(messages);
        if (!sendReceiptCheck(message)) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessageReceipt(account, message);
    }

    public void sendReceipt(String account) {
        // The anchor is stamped "now", so querying QUERY_OLD with limit 1 returns the newest
        // stored message of the session.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        // query the latest message of the session and send a read receipt for it
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 1, false)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        if (param == null || param.size() == 0) {
                            return;
                        }
                        // The receipt account is the sender of that message. If it was sent by us,
                        // sendReceiptCheck rejects it and no receipt goes out.
                        sendReceipt(param, param.get(0).getFromAccount());
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    private IMMessage getLastReceivedMessage(List<IMMessage> messages) {
        // Scans from the end so the newest qualifying message is picked, assuming the list is in
        // ascending time order.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (sendReceiptCheck(messages.get(i))) {
                return messages.get(i);
            }
        }
        return null;
    }

    private boolean sendReceiptCheck(IMMessage message) {
        // Only incoming messages that are not tips or notifications can take a receipt.
        if (message != null
                && message.getDirect() == MsgDirectionEnum.In
                && message.getMsgType() != MsgTypeEnum.tip
                && message.getMsgType() != MsgTypeEnum.notification) {
            return true;
        }
        return false;
    }
    /**
     * Sets a single key/value as both remote and local extension.
     */
    private void setExtensionData(IMMessage message, String key, String value) {
        // This replaces any extension already on the message with a single-entry map.
        Map<String, Object> remote = new HashMap<>();
        remote.put(key, value);
        message.setRemoteExtension(remote);
        message.setLocalExtension(remote);
    }
    public interface IMMessageCase {
        /**
         * @param imMessage     the sent message
         * @param isSendSuccess whether sending succeeded
         */
        void onSendResult(IMMessage imMessage, Boolean isSendSuccess);
    }
    /**
     *  official public number does not turn on security checks
     *
     * @param message message to configure
     * @return the same message
     */
    public IMMessage setNIMAntiSpamOption(IMMessage message) {
        // Only when the current user is an official account is anti-spam turned off; otherwise the
        // message keeps its default option. UserUtils.getUserInfo() must not return null.
        if (OfficialInfoutils.getInstance().isOfficialUser(UserUtils.getUserInfo().getUserId())) {
            NIMAntiSpamOption option = new NIMAntiSpamOption();
            option.enable = false;
            message.setNIMAntiSpamOption(option);
        }
        return message;
    }
}
