/*
 * Turns IM SDK messages into the app's ChatInfo objects and reacts to some custom messages.
 * parseChatInfo copies the common fields, then fills type-specific ones from the attachment and
 * from the remote and local extension maps, and marks direction against the given account.
 * parseRobotVideo opens RobotMessageActivity for the first custom message in a list.
 * parseGiftMessage and parseRedPacketMessage each read a number from a custom message's remote
 * extension and pass it to a SendMessageEvent.
 */
package com.gartatix.ml.im;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.CommandBean;
import com.gartatix.ml.bean.IMmessageInfo;
import com.gartatix.ml.bean.Recorder;
import com.gartatix.ml.bean.RobotvideoInfo;
import com.gartatix.ml.bean.RobotvideoInfo2;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.SendMessageEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.ui.activity.RobotMessageActivity;
import com.gartatix.ml.ui.adapter.ChatAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMDataParseUtils
 * 解析im消息数据
 */
public class IMDataParseUtils {

    public static IMDataParseUtils parseUtils;

    private IMDataParseUtils() {
    }

    public static IMDataParseUtils Instance() {
        if (parseUtils == null) {
            parseUtils = new IMDataParseUtils();
        }
        return parseUtils;
    }


    /**
     * 处理机器人视频数据接收
     *
     * @param childFragmentManager
     * @param data
     */
    public void parseRobotVideo(FragmentManager childFragmentManager, List<IMMessage> data) {
        if (data == null || data.size() == 0) return;
        IMMessage message;
        // Non-custom messages are skipped, and the first custom message is the only one handled,
        // because every path through it ends the loop.
        for (int i = 0; i < data.size(); i++) {
            message = data.get(i);
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (message.getMsgType().equals(MsgTypeEnum.custom)) {
                IMmessageInfo IMInfo = null;
                String videotype = null;
                String voiceUrl = null;
                try {
                    Gson gson = new Gson();
                    // The message is serialised with Gson and read back as IMmessageInfo to reach
                    // its q and n fields, each a JSON string: q yields videotype, and n yields
                    // msg, which is used as voiceUrl.
                    String s = gson.toJson(message);
                    IMInfo = gson.fromJson(s, IMmessageInfo.class);
                    String q = IMInfo.getQ();
                    RobotvideoInfo2 robotvideoInfo2 = gson.fromJson(q, RobotvideoInfo2.class);
                    videotype = robotvideoInfo2.getVideotype();
                    String n = IMInfo.getN();
                    RobotvideoInfo robotvideoInfo = gson.fromJson(n, RobotvideoInfo.class);
                    voiceUrl = robotvideoInfo.getMsg();
                } catch (Exception e) {
                    // A failure anywhere in this chain leaves the later values null, and a null
                    // voiceUrl means no screen is opened.
                    e.printStackTrace();
                }
                String user = message.getFromAccount();
                // A custom message sent by the current user ends the scan with no action.
                if (user.equals(SPUtils.getParam("user_id", ""))) break;
                // Nothing opens unless StatusUtils allows pushes.
                if (StatusUtils.Instance().isCanPush() && voiceUrl != null) {
                    boolean canShow;
                    // The hang-up flag is stored as true only for videotype 3 and as false for any
                    // other value, including a missing one.
                    if (videotype != null) {
                        canShow = videotype.equals("3");
                        StatusUtils.Instance().putHungUp(canShow);
                    } else {
                        canShow = false;
                        StatusUtils.Instance().putHungUp(canShow);
                    }
                    // The screen opens for videotype null, 1 or 3: 1 opens with hang-up false, 3
                    // opens with hang-up true, and 2 stores false and opens nothing.
                    if (videotype == null || videotype != null && videotype.equals("1") || canShow) {
                        // robotType comes from the remote extension's robotType entry and defaults
                        // to 1 when absent.
                        Object robotTypeValue = remoteExtension != null ? remoteExtension.get("robotType") : null;
                        int robotType;
                        if (robotTypeValue != null) {
                            robotType = (Integer) robotTypeValue;
                        } else {
                            robotType = 1;
                        }
                        RobotMessageActivity.start(voiceUrl, user, message.getUuid(), robotType);
                    }
                }
                break;
            } else {
                continue;
            }
        }
    }

    /**
     * 处理消息解析
     *
     * @param message
     * @param account
     * @return
     */
    public ChatInfo parseChatInfo(IMMessage message, String account, ChatAdapter adapter) {
        AppLog.printDebug("attachMsg__" + message.getAttachStr());
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUuid(message.getUuid());
        chatInfo.time = message.getTime(); //发送时间
        chatInfo.content = message.getContent();//文本内容
        chatInfo.fromAccount = message.getFromAccount(); //发送方账号
        MsgTypeEnum msgType = message.getMsgType();
        MsgStatusEnum mminfoStatus = message.getStatus();
        chatInfo.setMsgTypeEnum(msgType);
        chatInfo.setMsgStatusEnum(mminfoStatus); //发送状态
        chatInfo.setRemoteRead(message.isRemoteRead());
        Map<String, Object> map = message.getRemoteExtension();
        Map<String, Object> maplocal = message.getLocalExtension();
        chatInfo.setImMessage(message);
        chatInfo.setRemoteExtension(map);
        // With a local extension, an own message prefers the remote imageurl entry and falls back
        // to the attachment URL; every other case uses the attachment URL. imagetype comes from
        // the local extension if present, else from the remote one, else it is 1.
        if (msgType.equals(MsgTypeEnum.image)) {
            chatInfo.image = 1;
            ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            if (maplocal != null) {
                if (message.getFromAccount().equals(account)) {
                    if (map != null && map.get("imageurl") != null) {
                        chatInfo.imageurl = (String) map.get("imageurl");
                    } else {
                        chatInfo.imageurl = attachment.getUrl();
                    }
                } else {
                    chatInfo.imageurl = attachment.getUrl();
                }
                chatInfo.imagetype = (Integer) maplocal.get("imagetype");
            } else {
                chatInfo.imageurl = attachment.getUrl();
                if (map != null) {
                    chatInfo.imagetype = (Integer) map.get("imagetype");
                } else {
                    chatInfo.imagetype = 1;
                }
            }
        } else if (msgType.equals(MsgTypeEnum.audio)) {
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
            Recorder recorder = new Recorder(attachment.getDuration(), attachment.getPathForSave());
            chatInfo.recorder = recorder;
            // time is overwritten with the clip duration, so for audio it no longer holds the send
            // time.
            chatInfo.time = attachment.getDuration();
            String voiceType;
            // The local extension wins even when it lacks voicetype; the remote map is read only
            // when there is no local one, and with neither, the empty string yields an unlocked
            // voice.
            if (maplocal != null) {
                voiceType = (String) maplocal.get("voicetype");
            } else if (map != null) {
                voiceType = (String) map.get("voicetype");
            } else {
                voiceType = "";
            }
            if (voiceType != null) {
                // "2" marks a locked voice; a null value leaves voicetype unchanged.
                chatInfo.setVoicetype(voiceType.equals("2"));
            }
        } else if (msgType.equals(MsgTypeEnum.avchat)) {
            AVChatAttachment avChatAttachment = (AVChatAttachment) message.getAttachment();
            chatInfo.setAvChatAttachment(avChatAttachment);
        } else if (msgType.equals(MsgTypeEnum.video)) {
            //处理自拍视频
            chatInfo.setImMessage(message);
            // shortVideoType 1 gives imagetype 1 and any other value, including none, gives 2;
            // without a local extension imagetype is left as it was.
            if (maplocal != null) {
                String type = (String) maplocal.get("shortVideoType");
                int imagetype;
                if ("1".equals(type)) {
                    imagetype = 1;//用户端发送
                } else {
                    imagetype = 2;
                }
                chatInfo.imagetype = imagetype;
            }
        } else if (msgType.equals(MsgTypeEnum.custom)) {
            chatInfo.setRemoteExtension(map);
            if (map != null) {
                // String.valueOf turns a missing type into the text "null", so no branch matches
                // instead of the call throwing.
                String type = String.valueOf(map.get("type"));
                AppLog.printDebug("custom type__" + type);
                if (type.equals("gift")) {
                    // A gift is recorded only when its imageurl is present and non-empty.
                    if (map.get("imageurl") != null && !map.get("imageurl").equals("")) {
                        chatInfo.giftimageurl = (String) map.get("imageurl");
                        chatInfo.gift = 1;
                        chatInfo.giftimagename = (String) map.get("imagename");
                        chatInfo.giftnumber = (String) map.get("giftnumber");
                    }
                } else if (type.equals("red")) {
                    chatInfo.chattonikename = (String) map.get("rednick");
                    chatInfo.red = 1;
                    chatInfo.redprice = (String) map.get("redprice");
                    chatInfo.coinPrice = (String) map.get("coinPrice");
                    chatInfo.setRedPacketContent((String) map.get("redpacket_content"));
                } else if (type.equals("4")) {
                    chatInfo.content = "视频通话";
                }
            }
            String attachStr = message.getAttachStr();
            if (!TextUtils.isEmpty(attachStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(attachStr);
                    // optInt yields 0 when type is missing, so only an explicit 100 is read as a
                    // command, whose data is parsed into CommandBean; malformed JSON is printed
                    // and leaves command unset.
                    int cmdType = jsonObject.optInt("type");
                    if (cmdType == 100) {//cmd
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data)) {
                            chatInfo.command = GsonUtil.GsonToBean(data, CommandBean.class);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Own messages get fromOrTo 1 and, unless they are call records, also set the adapter's
        // uuid, so adapter must be non-null for them; after parsing a list in order, the adapter
        // holds the uuid of the last such message.
        if (message.getFromAccount().equals(account)) {
            chatInfo.fromOrTo = 1;
            if (!msgType.equals(MsgTypeEnum.avchat)) {
                adapter.setUuid(message.getUuid());
            }
        } else {
            chatInfo.fromOrTo = 0;
        }
        return chatInfo;
    }

    /**
     * 礼物赠送消息监听
     */
    public void parseGiftMessage(IMMessage message, SendMessageEvent messageEvent) {
        if (MsgTypeEnum.custom.equals(message.getMsgType())) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {
                String type = String.valueOf(remoteExtension.get("type"));
                if (type.equals("gift")) {
                    String giftid = (String) remoteExtension.get("giftId");
                    // A missing or non-numeric giftId leaves -1, which is still passed on; "12"
                    // passes 12.
                    int id = -1;
                    try {
                        id = Integer.parseInt(giftid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    messageEvent.onGiftMessage(id);
                }
            }
        }
    }

    /**
     * 红包赠送意见更新
     */
    public void parseRedPacketMessage(IMMessage message, SendMessageEvent messageEvent) {
        if (MsgTypeEnum.custom.equals(message.getMsgType())) {
            Map<String, Object> remoteExtension = message.getRemoteExtension();
            if (remoteExtension != null) {
                String type = String.valueOf(remoteExtension.get("type"));
                if (type.equals("red")) {
                    String coinprice = (String) remoteExtension.get("coinPrice");
                    // coinPrice falls back to 1 when it is missing or not a number, and the event
                    // fires either way.
                    int price = 1;
                    try {
                        price = Integer.valueOf(coinprice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    messageEvent.onRedPacketMessage(price);
                }
            }
        }
    }


}
