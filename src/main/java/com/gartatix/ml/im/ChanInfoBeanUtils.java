/*
 * Builds ChatInfo entries for two cases handled outside the normal parse in IMDataParseUtils: a
 * self-shot video message, which carries only its type and the message, and a locally recorded
 * voice clip shown before it is sent.
 */
package com.gartatix.ml.im;

import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.Recorder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChanInfoBeanUtils {

    private static ChanInfoBeanUtils beanUtils;

    private ChanInfoBeanUtils() {
    }

    public static ChanInfoBeanUtils getInstance() {
        if (beanUtils == null) {
            beanUtils = new ChanInfoBeanUtils();
        }
        return beanUtils;
    }

    //自拍视频特殊界面校准
    public ChatInfo getVideoChatInfo(IMMessage message) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setMsgTypeEnum(message.getMsgType());
        chatInfo.setImMessage(message);
        return chatInfo;
    }

    //语音特殊界面校准
    public ChatInfo getVoiceChatInfo(Recorder recorder, boolean isLockedVoice) {
        ChatInfo chatInfo = new ChatInfo();
        // fromOrTo 1 marks an outgoing message, the same value parseChatInfo gives messages from
        // the current account, and the status starts as sending.
        chatInfo.fromOrTo = 1;
        chatInfo.recorder = recorder;
        chatInfo.time = recorder.getTime();
        chatInfo.setMsgStatusEnum(MsgStatusEnum.sending);
        chatInfo.setVoicetype(isLockedVoice);//是否为上锁的语音（voicetype "2"）
        return chatInfo;
    }

}
