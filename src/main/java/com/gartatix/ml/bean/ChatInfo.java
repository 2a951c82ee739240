/*
 * A chat message model used both as a list row and as a Serializable value. The public fields hold
 * the content, time, direction, and gift, red-packet, image, and media details. The private fields
 * hold the NetEase IM message reference, its type, status, uuid, read flag, extension map, and
 * audio/video attachment. getItemType returns fromOrTo, so a multi-type adapter chooses the sent
 * or received row layout from the direction field alone.
 */
package com.gartatix.ml.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.Map;

public class ChatInfo implements MultiItemEntity,Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -6240488099748291325L;

    /**
     * YOU (0) and MY (1) are the values stored in fromOrTo. Through getItemType, they are also the
     * row types.
     */
    public static final int YOU = 0;
    public static final int MY = 1;

    public int type;// 消息内容的类型
    public String content;// 消息内容
    public long time;// 消息的发送时间
    public int fromOrTo;// 判断是发送的消息还是收到的消息

    public int gift;// 连续献礼的张数
    public int red;// 连续赠红包的个数
    public int image;// 连续赠送该张图片次数
    public int iconFromResId;// 对应本地图资源
    public String iconFromUrl;// 对应网络图资源
    // 用于点击红色开关弹出对话框中显示
    public String chattonikename;
    // 礼物
    public String giftnumber;// 一个礼物的金币数
    public String giftimagename;
    public String giftimageurl;
    public String redprice; // 红包个数
    // 金币数
    public String coinPrice;
    public int imagetype;
    public String imageurl;
    public String video;
    public Recorder recorder;
    public CommandBean command;
    public String fromAccount;
    private String redPacketContent;
    /**
     * 音视频消息
     */
    private AVChatAttachment avChatAttachment;
    /**
     * 是否是语音点击标色
     */
    private boolean voicetype;
    private MsgTypeEnum msgTypeEnum;
    /**
     * 本地消息引用
     */
    private IMMessage imMessage;
    /**
     * 消息状态
     **/
    private MsgStatusEnum msgStatusEnum;
    /**
     * 唯一id
     */
    private String Uuid;
    /**
     * 是否已读
     */
    private boolean remoteRead;
    /**
     * 扩展字段
     */
    private Map<String, Object> remoteExtension;

    /**
     * The setter stores the caller's map reference without copying it, so later changes to that
     * map are visible here.
     */
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }

    public MsgStatusEnum getMsgStatusEnum() {
        return msgStatusEnum;
    }

    public void setMsgStatusEnum(MsgStatusEnum msgStatusEnum) {
        this.msgStatusEnum = msgStatusEnum;
    }

    public String getUuid() {
        return Uuid;
    }

    /**
     * The parameter is lowercase but it is written to the capitalized field Uuid, which getUuid
     * returns.
     */
    public void setUuid(String uuid) {
        Uuid = uuid;
    }

    public boolean isRemoteRead() {
        return remoteRead;
    }

    public void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    public AVChatAttachment getAvChatAttachment() {
        return avChatAttachment;
    }

    public void setAvChatAttachment(AVChatAttachment avChatAttachment) {
        this.avChatAttachment = avChatAttachment;
    }

    public String getRedPacketContent() {
        return redPacketContent;
    }

    public void setRedPacketContent(String redPacketContent) {
        this.redPacketContent = redPacketContent;
    }

    public boolean isVoicetype() {
        return voicetype;
    }

    public void setVoicetype(boolean voicetype) {
        this.voicetype = voicetype;
    }

    public MsgTypeEnum getMsgTypeEnum() {
        return msgTypeEnum;
    }

    public void setMsgTypeEnum(MsgTypeEnum msgTypeEnum) {
        this.msgTypeEnum = msgTypeEnum;
    }

    @Override
    public String toString() {
        // Only type, msgTypeEnum, the icon fields, content, time, and fromOrTo appear in this
        // output. The other fields are left out.
        return "ChatInfoEntity [type=" + type + ",msgTypeEnum="+msgTypeEnum+",iconFromResId=" + iconFromResId
                + ", iconFromUrl=" + iconFromUrl + ", content=" + content
                + ", time=" + time + ", fromOrTo=" + fromOrTo + "]";
    }

    @Override
    public int getItemType() {
        // The adapter must register a layout for each value fromOrTo can take, here YOU (0) and MY
        // (1).
        return fromOrTo;
    }
}
