/*
 * Renders a two-sided chat list: items of type 1 bind to the own-message layout and type 0 to the
 * other side's layout, and convert sends each row to handlerMyData or handlerYouData. Each handler
 * hides every optional block, shows a timestamp for the first row or after a gap of more than a
 * minute, then shows the one block picked by an if-else chain over text, voice, image, red packet,
 * gift, call record and tip. Clicks go to abstract callbacks that a subclass supplies. The rows
 * share a lazily created Glide RequestManager, the avatar URLs, the robot flag and the uuid of the
 * newest message. updataMessgae, updataMessgaeRead and resumeSendMessage change item state and
 * refresh rows.
 */
package com.gartatix.ml.vest.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public abstract class VChatAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {

    /**
     * One minute in milliseconds. A row shows its timestamp only when it is more than this much
     * later than the item before it.
     */
    private final int intervalTime = 60 * 1000;

    /**
     * Uuid of the most recently added message, set by addData. The read label appears only on the
     * row with this uuid or on the last row.
     */
    private String uuid;
    /**
     * When true, own messages never show the read or unread label.
     */
    private boolean isRobot;
    private String userImgUrl; //当前用户头像
    private String otherUserImgUrl; //别人的头像
    /**
     * Created from the context of the first avatar view that gets bound, then reused by both
     * handlers for every later image load.
     */
    private RequestManager manager;

    /**
     * Item type 1 maps to the own-message layout and type 0 to the other side's layout, so each
     * ChatInfo's item type picks its side. userImgUrl stays null when UserUtils has no user info.
     */
    public VChatAdapter(List<ChatInfo> data) {
        super(data);
        addItemType(1, R.layout.vest_item_chat_my);
        addItemType(0, R.layout.vest_item_chat_you);
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            userImgUrl = userInfo.getIcon();
        }
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOtherUserImgUrl(String otherUserImgUrl) {
        this.otherUserImgUrl = otherUserImgUrl;
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatInfo item) {
        // Item types other than 0 and 1 are bound to nothing.
        switch (helper.getItemViewType()) {
            case 0:
                handlerYouData(helper, item);
                break;
            case 1:
                handlerMyData(helper, item);
                break;
            default:
                break;
        }
    }

    private void handlerMyData(BaseViewHolder helper, final ChatInfo item) {
        // The position is used for the timestamp comparison with the previous item and is passed
        // to the click callbacks.
        final int position = helper.getAdapterPosition();
        // Every optional block is hidden first because the holder may be reused from another
        // message. Without this, a reused row would keep showing old voice, image or gift views.
        TextView noteTv = helper.getView(R.id.tv_chat_repeal);
        noteTv.setVisibility(View.GONE);
        View mLL_voice = helper.getView(R.id.ll_chat_voice);
        mLL_voice.setVisibility(View.GONE);
        View imgview = helper.getView(R.id.ll_chat_img);
        imgview.setVisibility(View.GONE);
        View mLLUnRedPacket = helper.getView(R.id.ll_chat_un_red_packet);
        mLLUnRedPacket.setVisibility(View.GONE);
        final ImageView chat_img = helper.getView(R.id.iv_chat_img);
        View mGift = helper.getView(R.id.ll_chat_gift);
        mGift.setVisibility(View.GONE);
        View mLLphone = helper.getView(R.id.ll_chat_phone);
        mLLphone.setVisibility(View.GONE);
        View mLLvideo = helper.getView(R.id.ll_chat_video);
        mLLvideo.setVisibility(View.GONE);

        ImageView chat_user_icon = helper.getView(R.id.iv_chat_user_icon);
        chat_user_icon.setVisibility(View.VISIBLE);
        // The manager is created only once, on the first bind, and the image, gift and avatar
        // loads below all depend on it.
        if (manager == null) {
            manager = Glide.with(chat_user_icon.getContext());
        }
        manager.load(userImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(chat_user_icon);
        chat_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserMain(position, item);
            }
        });

        long time = item.time;
        final MsgStatusEnum msgStatusEnum = item.getMsgStatusEnum();
        TextView tv_chat_time = helper.getView(R.id.tv_chat_time);
        tv_chat_time.setVisibility(View.GONE);
        TextView tv_reader = helper.getView(R.id.tv_chat_reader);
        tv_reader.setVisibility(View.GONE);
        // The first row always shows its time. For a later row, if the previous item is at
        // 10:00:00 and this one at 10:01:30, the gap is 90000 > 60000 and the time is shown. At
        // 10:00:45 the gap is 45000 and the time stays hidden.
        if (position == 0) {
            tv_chat_time.setVisibility(View.VISIBLE);
            tv_chat_time.setText(TimeUtil.getTimeShowString(time, true));
        } else {
            ChatInfo chatInfo = getData().get(position - 1);
            long t = time - chatInfo.time;
            if (t > intervalTime) {
                tv_chat_time.setVisibility(View.VISIBLE);
                tv_chat_time.setText(TimeUtil.getTimeShowString(time, true));
            }
        }

        MsgTypeEnum msgTypeEnum = item.getMsgTypeEnum();
        EditText et_chat_content = helper.getView(R.id.et_chat_content);
        et_chat_content.setVisibility(View.GONE);
        // Send-status views are handled only when a status exists and the message is not a tip.
        // The sending spinner is visible only while the status is sending.
        if (msgStatusEnum != null && !msgTypeEnum.equals(MsgTypeEnum.tip)) {
            helper.setVisible(R.id.iv_sending, msgStatusEnum.equals(MsgStatusEnum.sending));
            // The read label appears when this row is the last-added message or the last row, the
            // send succeeded, and the chat is not with a robot. It then shows the read text if
            // isRemoteRead is true and the unread text otherwise.
            boolean b = (uuid != null && item.getUuid().equals(uuid)) || position == getData().size() - 1;
            if (b && msgStatusEnum.equals(MsgStatusEnum.success) && !isRobot) {
                tv_reader.setVisibility(View.VISIBLE);
                if (item.isRemoteRead()) {
                    tv_reader.setText("已读");
                } else {
                    tv_reader.setText("未读");
                }
            }
            // A failed message shows the fail icon, and tapping it resends through
            // resumeSendMessage. Any other status hides the icon.
            boolean isFail = msgStatusEnum.equals(MsgStatusEnum.fail);
            ImageView iv_chat_fail = helper.getView(R.id.iv_chat_fail);
            iv_chat_fail.setVisibility(isFail ? View.VISIBLE : View.GONE);
            if (isFail) {
                iv_chat_fail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resumeSendMessage(item, position);
                    }
                });
            }
        }

        // The branches are checked in order and the first match wins, so a text message never
        // reaches the voice, image, red packet or gift checks even if those fields are set.
        if (msgTypeEnum.equals(MsgTypeEnum.text)) {
            et_chat_content.setVisibility(View.VISIBLE);
            String content = item.content;
            if (content == null) {
                content = "";
            }
            et_chat_content.setText(content);
        } else if (item.recorder != null) {
            mLL_voice.setVisibility(View.VISIBLE);
            // The recorder time is divided by 1000 with integer division, so 3500 is shown as "3".
            // The full value goes to playVoice.
            helper.setText(R.id.tv_chat_voice_recorder_time, String.valueOf(item.recorder.getTime() / 1000));
            final ImageView iv_voice = helper.getView(R.id.iv_voice_my);
            mLL_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // voiceStyle 2 marks the own side. handlerYouData passes 1.
                    playVoice(2, item.recorder.getTime(), item.recorder.getFilePathString(), iv_voice);
                }
            });
        } else if (item.image == 1) {
            imgview.setVisibility(View.VISIBLE);
            final String imageurl = item.imageurl;
            manager.load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(chat_img);
            // The lock icon shows unless imagetype is 1. Own images are always loaded unblurred,
            // and a tap passes the URL to OPenImg.
            helper.setVisible(R.id.iv_chat_lock, item.imagetype != 1);
            chat_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OPenImg(position, imageurl);
                }
            });

        } else if (item.red != 0) {
            // Builds the sent red packet text from chattonikename and coinPrice, with null turned
            // into an empty string. A coinPrice of "10" gives "10金币".
            mLLUnRedPacket.setVisibility(View.VISIBLE);
            StringBuilder red = new StringBuilder(50);
            String chattonikename = item.chattonikename;
            if(chattonikename==null) {
                chattonikename="";
            }
            red.append("你给").append(chattonikename).append("送了");
            helper.setText(R.id.tv_un_red_packet_info, red.toString());
            StringBuilder coin = new StringBuilder(50);
            String coinPrice = item.coinPrice;
            if(coinPrice==null) {
                coinPrice="";
            }
            coin.append(coinPrice).append("金币");
            helper.setText(R.id.tv_red_packet_number, coin.toString());
        } else if (item.gift == 1) {
            // A null gift name becomes empty and a null count becomes "1", so a gift named Rose
            // with no count reads "你送出了Rosex1".
            mGift.setVisibility(View.VISIBLE);
            ImageView gift_icon = helper.getView(R.id.iv_gift);
            manager.load(item.giftimageurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(gift_icon);
            StringBuilder sb = new StringBuilder(50);

            String giftnumber = item.giftnumber;
            String giftimagename = item.giftimagename;
            sb.append("你送出了").append(giftimagename == null ? "" : giftimagename).append("x").append(giftnumber == null ? "1" : giftnumber);
            helper.setText(R.id.tv_red_packet_info, sb.toString());
        } else if (msgTypeEnum.equals(MsgTypeEnum.avchat)) {
            // Call records never show the read label, even if the status block above made it
            // visible.
            tv_reader.setVisibility(View.GONE);
            // The attachment is cast to AVChatAttachment. States other than Success, Missed and
            // Rejected leave the status text empty.
            AVChatAttachment attachment = (AVChatAttachment) item.getAvChatAttachment();
            String s = "";
            switch (attachment.getState()) {
                case Success:
                    // secToTime formats the attachment duration, which is appended after the fixed
                    // prefix.
                    s = "本地通话时长" + TimeUtil.secToTime(attachment.getDuration());
                    break;
                case Missed:
                    s = "未接通，已取消";
                    break;
                case Rejected:
                    s = "已拒绝";
                    break;
            }
            // Only audio and video call types show a block. Any other type leaves both blocks
            // hidden.
            AVChatType type = attachment.getType();
            if (type.equals(AVChatType.AUDIO)) {
                mLLphone.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_phone_status, s);
            } else if (type.equals(AVChatType.VIDEO)) {
                mLLvideo.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_video_status, s);
            }
        } else if (msgTypeEnum.equals(MsgTypeEnum.tip)) {
            // Tips show the note view and hide the avatar and the sending spinner. The note text
            // is not set in this method.
            noteTv.setVisibility(View.VISIBLE);
            chat_user_icon.setVisibility(View.GONE);
            helper.setVisible(R.id.iv_sending, false);
        }
    }

    /**
     * Binds a message from the other side. The timestamp rule is the same as for own messages, but
     * there is no send-status or read handling. The if-else order also differs: text, image, gift,
     * red packet, voice, call record, custom, tip.
     */
    private void handlerYouData(BaseViewHolder helper, final ChatInfo item) {
        final int position = helper.getAdapterPosition();
        TextView noteTv = helper.getView(R.id.tv_chat_repeal);
        noteTv.setVisibility(View.GONE);

        ImageView chat_user_icon = helper.getView(R.id.iv_chat_user_icon);
        chat_user_icon.setVisibility(View.VISIBLE);
        if (manager == null) {
            manager = Glide.with(chat_user_icon.getContext());
        }
        // otherUserImgUrl stays null until setOtherUserImgUrl is called, so avatars bound before
        // that load from a null URL.
        manager.load(otherUserImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(chat_user_icon);
        chat_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserMain(position, item);
            }
        });

        long time = item.time;
        TextView tv_chat_time = helper.getView(R.id.tv_chat_time);
        tv_chat_time.setVisibility(View.GONE);
        if (position == 0) {
            tv_chat_time.setVisibility(View.VISIBLE);
            tv_chat_time.setText(TimeUtil.getTimeShowString(time, true));
        } else {
            ChatInfo chatInfo = getData().get(position - 1);
            long t = time - chatInfo.time;
            if (t > intervalTime) {
                tv_chat_time.setVisibility(View.VISIBLE);
                tv_chat_time.setText(TimeUtil.getTimeShowString(time, true));
            }
        }

        final View mGift = helper.getView(R.id.ll_chat_gift);
        mGift.setVisibility(View.GONE);
        View mLLUnRedPacket = helper.getView(R.id.ll_chat_un_red_packet);
        mLLUnRedPacket.setVisibility(View.GONE);

        View mLL_voice = helper.getView(R.id.ll_chat_voice);
        mLL_voice.setVisibility(View.GONE);

        View mLLphone = helper.getView(R.id.ll_chat_phone);
        mLLphone.setVisibility(View.GONE);
        View mLLvideo = helper.getView(R.id.ll_chat_video);
        mLLvideo.setVisibility(View.GONE);
        final EditText et_chat_content = helper.getView(R.id.et_chat_content);
        et_chat_content.setVisibility(View.GONE);
        final ImageView iv_chat_img = helper.getView(R.id.iv_chat_img);
        View imgview = helper.getView(R.id.ll_chat_img);
        imgview.setVisibility(View.GONE);
        MsgTypeEnum msgTypeEnum = item.getMsgTypeEnum();
        if (msgTypeEnum.equals(MsgTypeEnum.text)) {
            et_chat_content.setVisibility(View.VISIBLE);
            String content = item.content;
            if (content == null) {
                content = "";
            }
            et_chat_content.setText(content);
        }  else if (item.image == 1) {
            imgview.setVisibility(View.VISIBLE);
            final String imageurl = item.imageurl;
            // An image is locked whenever imagetype is not 1.
            Boolean isLock = item.imagetype != 1;
            helper.setVisible(R.id.iv_chat_lock, isLock);
            final String itemUuid = item.getUuid();
            // The view is tagged with its current item so the async bitmap callback can tell
            // whether the view has since been rebound. If a recycled view now shows another
            // message, the tag differs and the late bitmap is dropped at the check below.
            iv_chat_img.setTag(R.id.iv_chat_img, item);

            if (isLock) {
                // A locked image is loaded as a bitmap, shrunk by compressMatrix and blurred with
                // radius 50 into the view. A tap passes the message uuid rather than the URL.
                manager.load(imageurl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (iv_chat_img.getTag(R.id.iv_chat_img) != item) {
                            return;
                        }
                        Blurry.with(iv_chat_img.getContext()).radius(50).from(compressMatrix(resource)).into(iv_chat_img);
                    }
                });
                iv_chat_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    OPenLockedImg(position, itemUuid);
                    }

                });
            } else {
                // An unlocked image is loaded directly with full disk caching, and a tap passes
                // the URL to OPenImg.
                manager.load(imageurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_chat_img);
                iv_chat_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OPenImg(position, imageurl);
                    }
                });
            }
        } else if (item.gift == 1) {
            mGift.setVisibility(View.VISIBLE);
            ImageView gift_icon = helper.getView(R.id.iv_gift);
            manager.load(item.giftimageurl).diskCacheStrategy(DiskCacheStrategy.ALL).into(gift_icon);

            StringBuilder gift = new StringBuilder(50);
            String giftimagename = item.giftimagename;
            String giftnumber = item.giftnumber;
            // Same null defaults as for a sent gift, with the received-gift prefix.
            gift.append("你收到了").append(giftimagename == null ? "" : giftimagename).append("x").append(giftnumber == null ? "1" : giftnumber);
            helper.setText(R.id.tv_red_packet_info, gift.toString());
        } else if (item.red != 0) {
            mLLUnRedPacket.setVisibility(View.VISIBLE);
            StringBuilder redNike = new StringBuilder(50);
            // The sender's name is looked up from NIM's UserService by fromAccount. A null result
            // leaves the name empty.
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.fromAccount);
            redNike.append(userInfo == null ? "" : userInfo.getName()).append("送给你了");
            helper.setText(R.id.tv_un_red_packet_info, redNike.toString());
            StringBuilder price = new StringBuilder(50);
            String redprice = item.redprice;
            // The received amount comes from redprice with the 钻石 unit, while own red packets use
            // coinPrice with 金币.
            price.append(redprice == null ? "" : redprice).append("钻石");
            helper.setText(R.id.tv_red_packet_number, price.toString());
        } else if (item.recorder != null) {
            mLL_voice.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_chat_voice_recorder_time, String.valueOf(item.recorder.getTime() / 1000));
            final ImageView iv_voice = helper.getView(R.id.iv_voice_you);
            mLL_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // voiceStyle 1 marks the other side. Own messages pass 2.
                    playVoice(1, item.recorder.getTime(), item.recorder.getFilePathString(), iv_voice);
                }
            });
        } else if (msgTypeEnum.equals(MsgTypeEnum.avchat)) {
            AVChatAttachment attachment = (AVChatAttachment) item.getAvChatAttachment();
            String s = "";
            switch (attachment.getState()) {
                case Success:
                    s = "本地通话时长" + TimeUtil.secToTime(attachment.getDuration());
                    break;
                case Missed:
                    s = "未接通，已取消";
                    break;
                case Rejected:
                    s = "已拒绝";
                    break;
            }
            AVChatType type = attachment.getType();
            if (type.equals(AVChatType.AUDIO)) {
                mLLphone.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_phone_status, s);
            } else if (type.equals(AVChatType.VIDEO)) {
                mLLvideo.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_video_status, s);
            }
        } else if (msgTypeEnum.equals(MsgTypeEnum.custom)) {
            // Custom messages are drawn in the video block with a fixed redial prompt. Tapping the
            // block hands the sender's account to callBack.
            mLLvideo.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_chat_video_status, "未接通，点击重拨");
            mLLvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack(item.fromAccount);
                }
            });
        } else if (msgTypeEnum.equals(MsgTypeEnum.tip)) {
            noteTv.setVisibility(View.VISIBLE);
            chat_user_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the sender's account when the redial prompt on a custom message is tapped.
     */
    public abstract void callBack(String fromAccount);

    /**
     * voiceStyle is 2 for own messages and 1 for the other side. time is the recorder time before
     * the division by 1000 used for display.
     */
    public abstract void playVoice(int voiceStyle, long time, String url, ImageView view);

    public abstract void OPenImg(int position, String url);

    /**
     * Receives the message uuid of a locked image rather than its URL.
     */
    public abstract void OPenLockedImg(int position, String uuid);

    public abstract void openUserMain(int position, ChatInfo item);

    /**
     * Scales the bitmap to 90% on each side with filtering before the blur, so a 1000x800 bitmap
     * becomes 900x720.
     */
    private Bitmap compressMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.9f, 0.9f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Finds the first item whose uuid equals the message's uuid, sets its status to success or
     * fail, and refreshes only that row. On failure it stores the message so resumeSendMessage can
     * resend it. If no item matches, nothing changes.
     */
    public void updataMessgae(IMMessage message, Boolean isSendSuccess) {
        List<ChatInfo> data = getData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ChatInfo chatInfo = data.get(i);
            if (!message.getUuid().equals(chatInfo.getUuid())) {
                continue;
            }
            MsgStatusEnum msgStatusEnum = isSendSuccess ? MsgStatusEnum.success : MsgStatusEnum.fail;
            chatInfo.setMsgStatusEnum(msgStatusEnum);
            if (!isSendSuccess) {
                chatInfo.setImMessage(message);
            }
            notifyItemChanged(i);
            break;
        }
    }

    /**
     * Marks every own (type 1) item that is not yet read as read. For each change it refreshes
     * only the last position, which is where the read label normally appears.
     */
    public void updataMessgaeRead() {
        int lastPostion = getItemCount() - 1;
        List<ChatInfo> datas = getData();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ChatInfo chatInfo = datas.get(i);
            int itemType = chatInfo.getItemType();
            if (itemType == 1 && !chatInfo.isRemoteRead()) {
                chatInfo.setRemoteRead(true);
                notifyItemChanged(lastPostion);
            }
        }
    }

    /**
     * The status is set to sending before the stored message is checked. With no stored IMMessage
     * the method returns without sending or refreshing the row.
     */
    private void resumeSendMessage(final ChatInfo info, int pos) {
        info.setMsgStatusEnum(MsgStatusEnum.sending);
        IMMessage imMessage = info.getImMessage();
        if (imMessage == null) {
            return;
        }
        // The send result comes back through updataMessgae, which sets success or fail on the item
        // with the same uuid and refreshes it.
        IMsendUtil.Instance().sendMessage(info.getImMessage(), true, new IMsendUtil.IMMessageCase() {
            @Override
            public void onSendResult(IMMessage imMessage, Boolean isSendSuccess) {
                updataMessgae(imMessage, isSendSuccess);
            }
        });
        // Refreshes the row right away so the sending spinner replaces the fail icon before the
        // result arrives.
        notifyItemChanged(pos);
    }

    @Override
    public void addData(@NonNull ChatInfo data) {
        super.addData(data);
        setUuid(data.getUuid());
    }
}
