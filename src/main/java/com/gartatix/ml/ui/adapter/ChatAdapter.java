/*
 * Renders a two-sided chat list in which each ChatInfo is bound to a sender-side or receiver-side
 * layout according to its item type. The matching handler first hides every optional section and
 * then reveals and fills the one that the message's type and flags select. Actions such as voice
 * playback, image viewing, calls, gifts and long-press menus are left to the concrete subclass
 * through abstract callbacks that the bound views invoke on click. Send status lives on the
 * ChatInfo items themselves, and the resend and send-result paths find items by uuid, update them
 * and redraw the list. Call the setters for host, VIP and the peer's avatar before rows are bound,
 * because the handlers read those fields at bind time.
 */
package com.gartatix.ml.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.ChatInfo;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.event.PageMangerEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.im.IMInfoUtils;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.PlayerVideoActivity;
import com.gartatix.ml.util.ChannelUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.List;
import java.util.Map;

/**
 * 根据 type 区分 聊天界面   自己 还是别人
 */

public abstract class ChatAdapter extends BaseMultiItemQuickAdapter<ChatInfo, BaseViewHolder> {

    /**
     * Loaded into every receiver-side avatar. It stays null until setOtherUserImgUrl is called.
     */
    private String otherUserImgUrl; //对方的 头像
    /**
     * Filled once in the constructor from the stored user info. It stays null when no user info is
     * stored at that moment.
     */
    private String userImgUrl; // 自己的头像
    private String otherUserId;
    /**
     * Gates navigation to a user profile from ids matched inside text messages: the matchID
     * callbacks only open MyInfoActivity when this is true.
     */
    private boolean isHost; //    标识是主播
    /**
     * Used to start the profile, web, certification and video-player screens from row callbacks.
     * Several callbacks check it for null before use.
     */
    private Activity activity;
    /**
     * Controls whether sent rows show the read/delivered label.
     */
    private boolean isVipUser;
    /**
     * Equals 60,000 ms. A row shows its timestamp only when it is more than this after the
     * previous row. For example, messages at 12:00:00 and 12:01:30 are 90,000 ms apart, so the
     * second row shows its time, while a second message at 12:00:30 (30,000 ms) would not.
     */
    private final int intervalTime = 1000 * 60; // 一分钟间隔
    /**
     * Holds the uuid of the most recently added message; addData overwrites it on every append.
     */
    private String uuid;
    private boolean isRobot; //判断是否来自机器人

    /**
     * Registers item type 1 to the sender layout and type 0 to the receiver layout. convert binds
     * only these two values, so ChatInfo.getItemType must return one of them for a row to be
     * filled.
     */
    public ChatAdapter(Activity activity, String otherUserId, List<ChatInfo> infos) {
        super(infos);
        addItemType(1, R.layout.item_chat_my);
        addItemType(0, R.layout.item_chat_you);
        this.otherUserId = otherUserId;
        this.activity = activity;
        // 获取自己的头像Url
        UserInfoBean userInfo = UserUtils.getUserInfo();
        // Without stored user info, userImgUrl stays null and sent rows load a null URL into the
        // avatar.
        if (userInfo != null) {
            userImgUrl = userInfo.getIcon();
        }
    }

    /**
     * 设置是否为主播
     *
     * @param host 传true  为主播
     */
    public void setHost(boolean host) {
        // Read only when rows are bound, so rows already on screen keep their old behaviour until
        // they are rebound.
        isHost = host;
    }

    public boolean isHost() {
        return isHost;
    }

    /**
     * addData also calls this with each appended message's uuid, so whichever of the two runs last
     * decides the value.
     */
    public void setUuid(String mUuid) {
        uuid = mUuid;
    }

    /**
     * 用户对方的头像Url
     *
     * @param url 头像
     */
    public void setOtherUserImgUrl(String url) {
        // Affects only rows bound after the call; call notifyDataSetChanged to apply it to visible
        // rows.
        otherUserImgUrl = url;
    }

    /**
     * 判断是否VIP用户
     *
     * @param vipUser true  是
     */
    public void setIsVipUser(boolean vipUser) {
        // Rows bound before this call keep their previous label visibility until rebound.
        isVipUser = vipUser;
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        // The view type is the item type registered in the constructor. Type 0 is a message from
        // the other party and type 1 is one sent by the local user. Any other value leaves the
        // recycled row exactly as it was.
        switch (helper.getItemViewType()) {
            case 0: // 对方的
                handlerYouData(helper, item);
                break;
            case 1: // 我的
                handlerMyData(helper, item);
                break;
        }
    }

    /**
     * Binds a row the local user sent. Every optional section is hidden first because a recycled
     * view holder keeps the visibility left by the message it showed before. The branch chain then
     * checks, in this order, text, recorder, image flag, red flag, gift flag, call record, tip,
     * video and custom, and the first match wins.
     */
    private void handlerMyData(BaseViewHolder helper, ChatInfo item) {
        // The click lambdas below capture this value instead of reading the position again when
        // clicked.
        final int position = helper.getAdapterPosition();
        TextView repealTextView = helper.getView(R.id.tv_chat_repeal);
        repealTextView.setVisibility(View.GONE);
        // 语音消息
        final View voiceLayout = helper.getView(R.id.ll_chat_voice);
        voiceLayout.setVisibility(View.GONE);
        // 图片消息
        View imgLayout = helper.getView(R.id.ll_chat_img);
        imgLayout.setVisibility(View.GONE);
        //未领取的红包
        View unRedPacketLayout = helper.getView(R.id.ll_chat_un_red_packet);
        unRedPacketLayout.setVisibility(View.GONE);

        ImageView chatImg = helper.getView(R.id.iv_chat_img);
        // 礼物
        View giftLayout = helper.getView(R.id.ll_chat_gift);
        giftLayout.setVisibility(View.GONE);
        // 语音通话
        View phoneLayout = helper.getView(R.id.ll_chat_phone);
        phoneLayout.setVisibility(View.GONE);
        // 视频通话
        View videoLayout = helper.getView(R.id.ll_chat_video);
        videoLayout.setVisibility(View.GONE);
        // 视频消息
        View videoInfoLayout = helper.getView(R.id.ll_chat_video_info);
        videoInfoLayout.setVisibility(View.GONE);

        View prefertialLayout = helper.getView(R.id.ll_preferential);
        prefertialLayout.setVisibility(View.GONE);
        // 显示命令
        View commandContainer = helper.getView(R.id.my_command_container);
        commandContainer.setVisibility(View.GONE);
        ImageView myImg = helper.getView(R.id.iv_chat_user_icon);
        myImg.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().loadImg(userImgUrl, myImg);
        // Installs an empty listener, so tapping your own avatar does nothing.
        myImg.setOnClickListener(view-> {
        });

        long time = item.time;
        MsgStatusEnum statusEnum = item.getMsgStatusEnum();
        TextView timeTextView = helper.getView(R.id.tv_chat_time);
        timeTextView.setVisibility(View.GONE);
        //判断是否为普通用户，普通用户不显示已读未读
        TextView tv_chat_reader = helper.getView(R.id.tv_chat_reader);
        // Only VIP users see the label. It reads 已读 when the peer has read the message and 送达
        // otherwise. The red packet, gift and call branches hide it again whatever the VIP state.
        tv_chat_reader.setVisibility(isVipUser ? View.VISIBLE : View.GONE);
        if (isVipUser) {
            tv_chat_reader.setVisibility(View.VISIBLE);
            tv_chat_reader.setText(item.isRemoteRead() ? "已读" : "送达");
        } else {
            tv_chat_reader.setVisibility(View.GONE);
        }
        // Position 0 always shows its time. Every other row compares its time with the row
        // directly above it, using intervalTime as the threshold.
        if (position != 0) {
            ChatInfo lastIm = getData().get(position - 1);
            long lastTime = lastIm.time;
            if ((time - lastTime) > intervalTime) { // 时间 间隔大于  一分钟
                timeTextView.setVisibility(View.VISIBLE);
                // TimeUtil turns the message's time value into its display string.
                String chatTime = TimeUtil.getTimeShowString(time, true);
                timeTextView.setText(chatTime);
            }
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            String chatTime = TimeUtil.getTimeShowString(time, true);
            timeTextView.setText(chatTime);
        }

        MsgTypeEnum typeEnum = item.getMsgTypeEnum();
        EditText contentEditText = helper.getView(R.id.et_chat_content);
        // Hidden here and shown only by the plain-text branch, so non-text rows never show
        // leftover text from a recycled holder.
        contentEditText.setVisibility(View.GONE);

        // 区分发送状态
        if (statusEnum != null && !typeEnum.equals(MsgTypeEnum.tip)) {
            helper.setVisible(R.id.iv_sending, statusEnum.equals(MsgStatusEnum.sending)); // 发送中
            boolean fail = statusEnum.equals(MsgStatusEnum.fail); // 失败
            ImageView failImageView = helper.getView(R.id.iv_chat_fail);
            failImageView.setVisibility(fail ? View.VISIBLE : View.GONE);
            if (fail) {
                failImageView.setOnClickListener(v -> resumeSendMessage(item, position));
            }
        }

        // A text message whose remote extension carries OrderDiscountTitle is drawn as a discount
        // card instead of plain text.
        if (typeEnum.equals(MsgTypeEnum.text)) {
            Map<String, Object> remotExt = item.getRemoteExtension();
            // 判断是否为 优惠链接的消息
            if (remotExt != null && remotExt.get("OrderDiscountTitle") != null) {
                // The card shows the app's own icon and name from AppUpdateUtils, plus the icon,
                // content and title stored in the extension. Tapping the card passes item.content
                // to openWeb as the base URL.
                prefertialLayout.setVisibility(View.VISIBLE);
                ImageView appIconImageView = helper.getView(R.id.iv_icon);
                Context context = appIconImageView.getContext();
                Drawable appIcon = AppUpdateUtils.getAppIcon(context);
                appIconImageView.setImageDrawable(appIcon);
                // 获取名称
                helper.setText(R.id.tv_app_name, AppUpdateUtils.getAppName(context));
                String content = item.content;
                prefertialLayout.setOnClickListener(v -> openWeb(content));
                // 设置图片
                ImageView prefertialImageView = helper.getView(R.id.tv_preferential_img);
                String imgUrl = (String) remotExt.get("OrderDiscountIcon");
                GlideUtils.getInstance().loadImg(imgUrl, prefertialImageView);
                helper.setText(R.id.tv_preferential_content, (String) remotExt.get("OrderDiscountContent"));
                helper.setText(R.id.tv_preferential_title, (String) remotExt.get("OrderDiscountTitle"));
            } else {
                contentEditText.setVisibility(View.VISIBLE);
                String contentMessage = item.content;
                // Null content becomes an empty string, so matchID always receives a non-null
                // string.
                if (contentMessage == null) {
                    contentMessage = "";
                }
                // IMInfoUtils renders the text into the EditText and reports any matched user id
                // through openUserMain. The callback only navigates when an activity exists and
                // the adapter is in host mode.
                IMInfoUtils.Instance().matchID(contentEditText, contentMessage, new PageMangerEvent() {
                    @Override
                    public void openUserMain(String UserId) {
                        if (activity != null && isHost) {
                            //主播进入 聊天的用户主页
                            MyInfoActivity.start(UserId, activity);
                        }
                    }
                });
                // Returning true marks the long press as consumed, so the EditText's own
                // long-press handling does not run as well.
                contentEditText.setOnLongClickListener(v -> {
                    onLongClickeItem(v, item.getImMessage(), position);
                    return true;
                });
            }

        } else if (item.recorder != null) { // 语音
            voiceLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_chat_voice_recorder_time, new StringBuilder(50).append(item.recorder.getTime() / 1000).append("\"").toString());
            ImageView iv_voice = helper.getView(R.id.iv_voice_my);
            View view = helper.getView(R.id.tv_chat_voice_pillow_talk);
            view.setVisibility(item.isVoicetype() ? View.VISIBLE : View.GONE);
            // Passes 2 to mark the sender side to playVoice; the receiver side passes 1.
            voiceLayout.setOnClickListener(v -> playVoice(2, item, iv_voice, position));

        } else if (item.image == 1) {// 图片
            imgLayout.setVisibility(View.VISIBLE);
            String imageurl = item.imageurl;
            GlideUtils.getInstance().loadImg(imageurl, chatImg);
            // The lock icon shows whenever imagetype is not 1. Sent images are always loaded
            // without blur and open through OPenImg.
            helper.setVisible(R.id.iv_chat_lock, item.imagetype != 1);
            chatImg.setOnClickListener(view -> OPenImg(position, imageurl));

        } else if (item.red != 0) { // 红包
            tv_chat_reader.setVisibility(View.GONE);
            unRedPacketLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_un_red_packet_info, item.getRedPacketContent() == null ? "" : item.getRedPacketContent());
            StringBuilder coinNumberBuilder = new StringBuilder(50);
            String coinPrice = item.coinPrice;
            if (coinPrice == null) coinPrice = "";
            helper.setText(R.id.tv_red_packet_number, coinNumberBuilder.append(coinPrice)
                    .append("寻币").toString());

        } else if (item.gift == 1) { // 礼物
            tv_chat_reader.setVisibility(View.GONE);
            giftLayout.setVisibility(View.VISIBLE);
            ImageView giftImg = helper.getView(R.id.iv_gift);
            GlideUtils.getInstance().loadImg(item.giftimageurl, giftImg);
            StringBuilder priceBuilder = new StringBuilder(50);
            String giftNumber = item.giftnumber;
            String name = item.giftimagename;
            if (name == null) name = "";
            helper.setText(R.id.tv_red_packet_info, priceBuilder.append("你送出了")
                    .append(name).append("x").append(giftNumber == null ? "1" : giftNumber)
                    .toString());

        } else if (typeEnum.equals(MsgTypeEnum.avchat)) {  // 音视频聊天
            tv_chat_reader.setVisibility(View.GONE);
            AVChatAttachment attachment = item.getAvChatAttachment();
            AVChatRecordState state = attachment.getState();  // 通话  状态
            String statusText = "未接通，已取消";
            switch (state) {
                case Missed:// 未接通
                    statusText = "未接通，已取消";
                    break;
                case Rejected:
                    statusText = "已拒绝";
                    break;
                case Success:
                    int duration = attachment.getDuration();
                    String durationTime = TimeUtil.secToTime(duration);
                    statusText = "本地通话时长" + durationTime;
                    break;
            }

            AVChatType type = attachment.getType(); //获取通话类型
            // Sent audio call rows only show their status and get no click action. Video call rows
            // offer a redial through callBack with isVideo true, unless the status is rejected.
            if (type.equals(AVChatType.AUDIO)) {// 语音通话
                phoneLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_phone_status, statusText);

            } else if (type.equals(AVChatType.VIDEO)) {// 视频通话
                videoLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_video_status, statusText);
                if (!"已拒绝".equals(statusText)) {
                    videoLayout.setOnClickListener(v -> callBack(item.fromAccount, true));
                }
            }

        } else if (typeEnum.equals(MsgTypeEnum.tip)) {//撤回
            repealTextView.setVisibility(View.VISIBLE);
            myImg.setVisibility(View.GONE);
            //  默认不显示
            helper.setVisible(R.id.iv_sending, false);

        } else if (typeEnum.equals(MsgTypeEnum.video)) {// 视频
            videoInfoLayout.setVisibility(View.VISIBLE);
            // The attachment is cast directly to VideoAttachment. The method returns early when
            // the attachment or its URL is missing, so no playback listener is bound in that case.
            VideoAttachment videoAttachment = (VideoAttachment) item.getImMessage().getAttachment();
            if (videoAttachment == null) return;
            String imgUrl = videoAttachment.getThumbUrl();
            if (videoAttachment.getUrl() == null) return;
            String videoPath = videoAttachment.getUrl();
            ImageView videoImageView = helper.getView(R.id.iv_chat_video);
            // The thumbnail loads at the attachment's width and height, and tapping it opens
            // PlayerVideoActivity with the thumbnail URL and video path.
            GlideUtils.getInstance().loadImg(imgUrl, videoAttachment.getWidth(), videoAttachment.getHeight(), videoImageView);
            videoImageView.setOnClickListener(v -> PlayerVideoActivity.start(activity, imgUrl, videoPath));

        } else if (typeEnum.equals(MsgTypeEnum.custom)) {
            // A custom message shows its command picture only when it has a command and that
            // command's picture URL is non-empty.
            if (item.command != null) {
                String picUrl = item.command.getPic();
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageView commandImg = helper.getView(R.id.my_command_img);
                    commandContainer.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadImg(picUrl, commandImg);
                }
            }
        }

    }

    /**
     * Binds a row received from the other party, using the same hide-then-reveal approach. The
     * checks run in the order text, image flag, gift flag, red flag, audio type, call record,
     * custom, tip and video. Unlike the sender side, voice is detected by MsgTypeEnum.audio, and
     * no sending or failure indicator is touched.
     */
    private void handlerYouData(BaseViewHolder helper, ChatInfo item) {

        final int position = helper.getAdapterPosition();
        TextView repealTextView = helper.getView(R.id.tv_chat_repeal);
        repealTextView.setVisibility(View.GONE);

        ImageView youImg = helper.getView(R.id.iv_chat_user_icon);
        youImg.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().loadImg(otherUserImgUrl, youImg);
        // Tapping the peer's avatar hands this row's position and item to the subclass through
        // openUserMain.
        youImg.setOnClickListener(view-> openUserMain(position, item));

        long time = item.time;
        TextView timeTextView = helper.getView(R.id.tv_chat_time);
        timeTextView.setVisibility(View.GONE);
        // Same timestamp rule as sent rows: always shown at position 0, otherwise only after a gap
        // of more than one minute from the row above.
        if (position != 0) {
            ChatInfo lastIm = getData().get(position - 1);
            long lastTime = lastIm.time;
            if ((time - lastTime) > intervalTime) { // 时间 间隔大于  一分钟
                timeTextView.setVisibility(View.VISIBLE);
                String chatTime = TimeUtil.getTimeShowString(time, true);
                timeTextView.setText(chatTime);
            }
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            String chatTime = TimeUtil.getTimeShowString(time, true);
            timeTextView.setText(chatTime);
        }

        // 礼物
        View giftLayout = helper.getView(R.id.ll_chat_gift);
        giftLayout.setVisibility(View.GONE);
        //未领取的红包
        View unRedPacketLayout = helper.getView(R.id.ll_chat_un_red_packet);
        unRedPacketLayout.setVisibility(View.GONE);
        // 语音消息
        View voiceLayout = helper.getView(R.id.ll_chat_voice);
        voiceLayout.setVisibility(View.GONE);
        // 语音通话
        View phoneLayout = helper.getView(R.id.ll_chat_phone);
        phoneLayout.setVisibility(View.GONE);
        // 视频通话
        View videoLayout = helper.getView(R.id.ll_chat_video);
        // A call record uses either the full status layout or a small call-back icon for a missed
        // call; all three start hidden.
        ImageView videoImageView = helper.getView(R.id.chat_video_img);
        ImageView audioImageView = helper.getView(R.id.chat_audio_img);
        videoLayout.setVisibility(View.GONE);
        audioImageView.setVisibility(View.GONE);
        videoImageView.setVisibility(View.GONE);
        // 视频消息
        View videoInfoLayout = helper.getView(R.id.ll_chat_video_info);
        videoInfoLayout.setVisibility(View.GONE);

        EditText contentEditText = helper.getView(R.id.et_chat_content);
        // 优惠信息
        View prefertialLayout = helper.getView(R.id.ll_preferential);
        prefertialLayout.setVisibility(View.GONE);
        // 图片消息
        ImageView chatImg = helper.getView(R.id.iv_chat_img);
        View imgLayout = helper.getView(R.id.ll_chat_img);
        imgLayout.setVisibility(View.GONE);
        // 打电话的布局
        View callTaLayout = helper.getView(R.id.ll_call_ta);
        callTaLayout.setVisibility(View.GONE);
        // 内容布局
        View chatContentLayout = helper.getView(R.id.ll_chat_content);
        // Plain text is shown through this container, which the plain-text branch makes visible
        // along with the EditText.
        chatContentLayout.setVisibility(View.GONE);

        // 认证消息
        View certificationLayout = helper.getView(R.id.ll_message_renzheng);
        certificationLayout.setVisibility(View.GONE);

        TextView systemInfoTextView = helper.getView(R.id.tv_system_info);
        systemInfoTextView.setVisibility(View.GONE);

        MsgTypeEnum typeEnum = item.getMsgTypeEnum();
        // Text messages branch on remote extension keys, checked in order. buttonType gives a
        // certification card, first or two give a system notice, OrderDiscountTitle gives a
        // discount card, and anything else is plain text.
        if (typeEnum.equals(MsgTypeEnum.text)) {
            String content = item.content;
            if (content == null) content = "";
            Map<String, Object> remoteExtension = item.getRemoteExtension();
            boolean isVail = remoteExtension != null;
            if (isVail && remoteExtension.get("buttonType") != null) { // 认证
                UserInfoBean userInfo = UserUtils.getUserInfo();
                certificationLayout.setVisibility(View.VISIBLE);
                // A sex value of 1 hides the re-certification image; every other value shows it.
                if (userInfo.getSex() == 1) { // 按性别决定是否显示 重新认证
                    certificationLayout.findViewById(R.id.iv_renz).setVisibility(View.GONE);
                } else {
                    certificationLayout.findViewById(R.id.iv_renz).setVisibility(View.VISIBLE);
                }

                TextView reaCertification = helper.getView(R.id.tv_renzheng_content);
                reaCertification.setText(content);
                // Tapping the card opens certification through PageManagerUtils, but only while
                // the activity exists and is not finishing.
                certificationLayout.setOnClickListener(view -> {
                    if (activity != null && !activity.isFinishing()) {
                        PageManagerUtils.getInStance().toCertification(activity);
                    }
                });

            } else if (isVail && remoteExtension.get("first") != null) {// 系统提示
                // systemInfo shows the content as a notice, hides the avatar and wires the phone,
                // video and gift links inside it.
                systemInfo(systemInfoTextView, content, youImg);

            } else if (isVail && remoteExtension.get("two") != null) {// 系统提示
                systemInfo(systemInfoTextView, content, youImg);

            } else if (isVail && remoteExtension.get("OrderDiscountTitle") != null) {// 优惠信息
                prefertialLayout.setVisibility(View.VISIBLE);
                ImageView appIconImageView = helper.getView(R.id.iv_icon);
                Context context = appIconImageView.getContext();
                Drawable appIcon = AppUpdateUtils.getAppIcon(context);
                appIconImageView.setImageDrawable(appIcon);
                // 获取名称
                helper.setText(R.id.tv_app_name, AppUpdateUtils.getAppName(context));
                // Copied into a new local because content was reassigned above, and a lambda may
                // only capture effectively final variables.
                String finalContent = content;
                prefertialLayout.setOnClickListener(v -> openWeb(finalContent));
                // 设置图片
                ImageView prefertialImageView = helper.getView(R.id.tv_preferential_img);
                String imgUrl = (String) remoteExtension.get("OrderDiscountIcon");
                GlideUtils.getInstance().loadImg(imgUrl, prefertialImageView);
                helper.setText(R.id.tv_preferential_content, (String) remoteExtension.get("OrderDiscountContent"));
                helper.setText(R.id.tv_preferential_title, (String) remoteExtension.get("OrderDiscountTitle"));

            } else {
                chatContentLayout.setVisibility(View.VISIBLE);
                contentEditText.setVisibility(View.VISIBLE);

                String contentMessage = content;
                // This overload also receives the other user's id, the call layout and the
                // private-image and video-call buttons. It reports through three callbacks: a
                // matched user id (acted on only in host mode), a priced-image request forwarded
                // to sendPriceImg, and a video call request forwarded to callVideo.
                IMInfoUtils.Instance().matchID(otherUserId, callTaLayout, contentEditText,
                        helper.getView(R.id.iv_send_private_img), helper.getView(R.id.iv_call_video),
                        contentMessage, new PageMangerEvent() {
                            @Override
                            public void openUserMain(String UserId) {
                                if (activity != null && isHost) {
                                    //主播进入 聊天的用户主页
                                    MyInfoActivity.start(UserId, activity);
                                }
                            }

                            @Override
                            public void onSendPriceImg(String content) {
                                sendPriceImg(content);
                            }

                            @Override
                            public void OnCallVideo(String videoContent) {
                                callVideo(videoContent);
                            }
                        });

                //长按消息
                contentEditText.setOnLongClickListener(v -> {
                    onLongClickeItem(v, item.getImMessage(), position);
                    return true;
                });

            }

        } else if (item.image == 1) {// 图片
            imgLayout.setVisibility(View.VISIBLE);
            String imageurl = item.imageurl;
            // Locked when imagetype is not 1. A locked image loads through loadBlurry with 25 and,
            // when tapped, goes to OPenLockedImg with true and the message uuid. An unlocked image
            // loads normally and opens through OPenImg.
            Boolean lockState = item.imagetype != 1;
            helper.setVisible(R.id.iv_chat_lock, lockState);
            String mUuid = item.getUuid();
            if (lockState) {
                GlideUtils.getInstance().loadBlurry(imageurl, 25, chatImg);
                chatImg.setOnClickListener(view-> OPenLockedImg(true, position, mUuid));
            } else {
                GlideUtils.getInstance().loadImg(imageurl, chatImg);
                chatImg.setOnClickListener(view -> OPenImg(position, imageurl));
            }

        } else if (item.gift == 1) { // 礼物
            giftLayout.setVisibility(View.VISIBLE);
            ImageView giftImg = helper.getView(R.id.iv_gift);
            GlideUtils.getInstance().loadImg(item.giftimageurl, giftImg);
            StringBuilder priceBuilder = new StringBuilder(50);
            String name = item.giftimagename;
            if (name == null) name = "";
            String giftNumber = item.giftnumber;
            // Same format as the sender side but with 你收到了: name, x, then the count, which
            // defaults to "1" when null.
            helper.setText(R.id.tv_red_packet_info, priceBuilder.append("你收到了")
                    .append(name).append("x").append(giftNumber == null ? "1" : giftNumber)
                    .toString());

        } else if (item.red != 0) { // 红包
            // The received amount uses redprice with 钻石 as the suffix, not the coinPrice used on
            // the sender side. A null redprice becomes empty.
            unRedPacketLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_un_red_packet_info, item.getRedPacketContent() == null ? "" : item.getRedPacketContent());
            StringBuilder coinNumberBuilder = new StringBuilder(50);
            String redprice = item.redprice;
            if (redprice == null) redprice = "";
            helper.setText(R.id.tv_red_packet_number, coinNumberBuilder.append(redprice).append("钻石").toString());

        } else if (typeEnum.equals(MsgTypeEnum.audio)) {// 语音
            voiceLayout.setVisibility(View.VISIBLE);
            // The duration label is the recorder time divided by 1000, the same as on the sender
            // side. The playVoice call passes 1 to mark the receiver side.
            helper.setText(R.id.tv_chat_voice_recorder_time, new StringBuilder(50).append(item.recorder.getTime() / 1000).append("\"").toString());
            View view = helper.getView(R.id.tv_chat_voice_pillow_talk);
            view.setVisibility(item.isVoicetype() ? View.VISIBLE : View.GONE);
            ImageView voiceImageView = helper.getView(R.id.iv_voice_you);
            voiceLayout.setOnClickListener(v -> playVoice(1, item, voiceImageView, position));

        } else if (typeEnum.equals(MsgTypeEnum.avchat)) {  // 音视频聊天 -语音通话
            AVChatAttachment attachment = item.getAvChatAttachment();
            AVChatRecordState state = attachment.getState();  // 通话  状态
            String statusText = "未接通，已取消";
            // Same status mapping as the sender side: any state other than Rejected and Success
            // keeps 未接通，已取消.
            switch (state) {
                case Missed:// 未接通
                    statusText = "未接通，已取消";
                    break;
                case Rejected:
                    statusText = "已拒绝";
                    break;
                case Success:
                    int duration = attachment.getDuration();
                    String durationTime = TimeUtil.secToTime(duration);
                    statusText = "本地通话时长" + durationTime;
                    break;
            }

            AVChatType type = attachment.getType(); //获取通话类型
            if (type.equals(AVChatType.AUDIO)) {// 语音通话
                // A missed or unmatched call shows only the small icon, which calls back with
                // isVideo false. Any other result shows the full layout with its status, clickable
                // to call back unless rejected.
                if ("未接通，已取消".equals(statusText)) {
                    audioImageView.setVisibility(View.VISIBLE);
                    audioImageView.setOnClickListener(v -> callBack(item.fromAccount, false));
                } else {
                    phoneLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_chat_phone_status, statusText);
                    if (!"已拒绝".equals(statusText)) {
                        phoneLayout.setOnClickListener(v -> callBack(item.fromAccount, false));
                    }
                }

            } else if (type.equals(AVChatType.VIDEO)) {// 视频通话
                // Same rule for video calls, except every call-back from this branch passes
                // isVideo true.
                if ("未接通，已取消".equals(statusText)) {
                    videoImageView.setVisibility(View.VISIBLE);
                    videoImageView.setOnClickListener(v -> callBack(item.fromAccount, true));
                } else {
                    videoLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_chat_video_status, statusText);
                    if (!"已拒绝".equals(statusText)) {
                        videoLayout.setOnClickListener(v -> callBack(item.fromAccount, true));
                    }
                }
            }

        } else if (typeEnum.equals(MsgTypeEnum.custom)) {
            // A custom message with no remote extension shows the [贴图] placeholder. With any
            // extension at all, it is drawn as a missed video call that redials the sender when
            // tapped.
            if (item.getRemoteExtension() == null) { // 贴图 消息
                contentEditText.setVisibility(View.VISIBLE);
                contentEditText.setText("[贴图]");
            } else {
                videoLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_video_status, "未接通，点击重拨");
                videoLayout.setOnClickListener(v -> callBack(item.fromAccount, true));
            }

        } else if (typeEnum.equals(MsgTypeEnum.tip)) { // 撤回消息
            // A recall tip shows the recall label and hides the avatar.
            repealTextView.setVisibility(View.VISIBLE);
            youImg.setVisibility(View.GONE);

        } else if (typeEnum.equals(MsgTypeEnum.video)) {// 视频
            videoInfoLayout.setVisibility(View.VISIBLE);
            VideoAttachment videoAttachment = (VideoAttachment) item.getImMessage().getAttachment();
            // Returns early when the attachment or its URL is missing, so no tap action is bound.
            if (videoAttachment == null) return;
            String imgUrl = videoAttachment.getThumbUrl();

            if (videoAttachment.getUrl() == null) return;
            String videoPath = videoAttachment.getUrl();
            ImageView videoInfoImageView = helper.getView(R.id.iv_chat_video);
            GlideUtils.getInstance().loadImg(imgUrl, videoAttachment.getWidth(), videoAttachment.getHeight(), videoInfoImageView);
            // Only videos with imagetype 1 play directly. Any other value goes through
            // OPenLockedImg with false and the message uuid.
            if (item.imagetype == 1){
                videoInfoImageView.setOnClickListener(v -> PlayerVideoActivity.start(activity, imgUrl, videoPath));

            }else {
                String uuid = item.getUuid();
                videoInfoImageView.setOnClickListener(view->OPenLockedImg(false, position, uuid));
            }

        }

    }

    /**
     * Convenience overload that updates the matching row's status in place and never removes it.
     */
    public void updataMessgae(IMMessage message, Boolean status) {
        updataMessgae(message, status, false);
    }

    /**
     * Scans for the first item whose uuid equals the message's uuid and marks it success or fail.
     * The IMMessage is stored only on failure, so resumeSendMessage can resend it later. The
     * matching row is then either removed or the whole list is refreshed. When no item matches,
     * nothing changes.
     */
    public void updataMessgae(IMMessage message, Boolean status, boolean remove) {

        List<ChatInfo> datas = getData();
        if (datas == null) return;
        for (int i = 0; i < datas.size(); i++) {
            ChatInfo im = datas.get(i);
            String messageUUid = message.getUuid();
            String dataUUid = im.getUuid();
            if (messageUUid.equals(dataUUid)) {
                im.setMsgStatusEnum(status ? MsgStatusEnum.success : MsgStatusEnum.fail);
                if (!status) {
                    im.setImMessage(message); // 一定是失败的 才需要 设置
                }
                // remove(i) is the base adapter's removal at that index. The loop breaks right
                // after, so it never continues over the shifted list.
                if (remove) {
                    remove(i);
                } else {
                    // 一定要刷新全部消息
                    notifyDataSetChanged();
                }
                break;
            }

        }
    }


    /**
     * Marks every sent message (item type 1) that is not yet read as read. Each such change
     * notifies the last adapter position; received rows are never touched.
     */
    public void updataMessgaeRead() {

        // Computed once, before the loop changes any read flags.
        int lastposition = getItemCount() - 1;
        List<ChatInfo> datas = getData();
        if (datas == null) return;
        AppLog.printDebug("更新状态————");
        for (int i = 0; i < datas.size(); i++) {
            ChatInfo im = datas.get(i);
            // 自己发送的消息
            if (im.getItemType() == 1 && !im.isRemoteRead()) {
                im.setRemoteRead(true);
                notifyItemChanged(lastposition);
            }
        }

    }

    /**
     * 重新发送 消息
     */
    private void resumeSendMessage(ChatInfo item, int position) {
        // Sets the status to sending before the null check on the stored message.
        item.setMsgStatusEnum(MsgStatusEnum.sending);
        IMMessage imMessage = item.getImMessage();
        if (imMessage == null) return;
        // The result callback goes through updataMessgae, which finds the item by uuid, sets
        // success or fail and refreshes the list.
        IMsendUtil.Instance().sendMessage(imMessage, true, new IMsendUtil.IMMessageCase() {

            @Override
            public void onSendResult(IMMessage imMessage, Boolean state) {
                updataMessgae(imMessage, state);
            }
        });
        // Redraws only this row, so the spinner replaces the fail icon right after the resend
        // starts.
        notifyItemChanged(position);
    }

    @Override
    public void addData(@NonNull ChatInfo data) {
        super.addData(data);
        setUuid(data.getUuid());
    }

    /**
     * Shows the content as a system notice and hides the peer's avatar. matchText receives
     * otherUserId, and its callbacks forward taps to callPhone, callVideo and sendGfit.
     */
    private void systemInfo(TextView systemInfoTextView, String content, View youImg) {
        systemInfoTextView.setVisibility(View.VISIBLE);
        systemInfoTextView.setText(content);
        youImg.setVisibility(View.GONE);
        // 下划线处理
        IMInfoUtils.Instance().matchText(systemInfoTextView, content, otherUserId, new PageMangerEvent() {
            @Override
            public void OnCallPhone(String phoneNumber) {
                callPhone(phoneNumber);
            }

            @Override
            public void OnCallVideo(String phoneNumber) {
                callVideo(phoneNumber);
            }

            @Override
            public void OnSendGift() {
                sendGfit();
            }

        });

    }

    /**
     * 打开web
     */
    public void openWeb(String result) {
        // Returns without opening anything when no activity is held. Otherwise each parameter is
        // appended with a leading &, so result must already contain a query part. For example, a
        // URL ending in ?a=1 becomes
        // ?a=1&appPackageId=…&channelId=…&phoneSystem=1&userId=…&versionNum=….
        if (activity == null) return;
        //接口参数拼接
        StringBuilder installUrlBuilder = new StringBuilder(100);
        String appChannel = ChannelUtil.getAppChannel();
        UserInfoBean userInfo = UserUtils.getUserInfo();
        // Sent as appPackageId.
        String packageId = "mmjy";
        String versionName = VersionUtils.getVersionName(MyApplication.getInstance());
        String phoneSystem = "1";  // 安卓

        installUrlBuilder.append(result)
                .append("&appPackageId=")
                .append(packageId)
                .append("&channelId=")
                .append(appChannel)
                .append("&phoneSystem=")
                .append(phoneSystem)
                .append("&userId=")
                .append(userInfo.getUserId())
                .append("&versionNum=")
                .append(versionName);

        // The finished string is opened with ACTION_VIEW, so whichever installed app handles that
        // URI shows the page.
        Uri uri = Uri.parse(installUrlBuilder.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * 进入 求购的照片查看
     *
     * @param uuid -你要查看的消息的 uuid
     */
    public abstract void OPenLockedImg(boolean isMy, int position, String uuid);

    /**
     * 播放语音的回调
     *
     * @param type        chatType
     * @param chatInfo    具体的消息对象
     * @param imageView   -当前 播放语音的 ImageView
     * @param adapterPosition -当前播放语音的 位置
     */
    public abstract void playVoice(int type, ChatInfo chatInfo, ImageView imageView, int adapterPosition);

    /**
     * 进入 用户主页
     *
     * @param adapterPosition -当前
     * @param bean            具体的实体类 对象
     */
    public abstract void openUserMain(int adapterPosition, ChatInfo bean);


    /**
     * 打开图片
     *
     * @param adapterPosition -当前位置
     * @param imgUrl          -查看图片的 地址
     */
    public abstract void OPenImg(int adapterPosition, String imgUrl);

    /**
     * 聊天信息 长按点击的 事件
     *
     * @param v       -被点击的View
     * @param data    -被点击的 消息 的对象(IMMessage 对象)
     * @param adapter -被点击消息的 位置
     */
    public abstract void onLongClickeItem(View v, IMMessage data, int adapter);

    /**
     * 接通 & 主播端发起视频通话的回调
     *
     * @param otherId -要通话的 Im用户_id
     * @param isVideo -通话类型  true 视频；false 音频
     */
    public abstract void callBack(String otherId, boolean isVideo);

    // 启动 音视频 通话
    public abstract void callPhone(String otherNumber);

    // 点击 视频 通话主动拨打
    public abstract void callVideo(String otherNumber);

    // 发送  礼物
    public abstract void sendGfit();

    // 发送 官方贴图消息
    public abstract void sendPriceImg(String content);
}
