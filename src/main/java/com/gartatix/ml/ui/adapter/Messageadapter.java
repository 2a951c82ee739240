package com.gartatix.ml.ui.adapter;

import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.bean.OfficialUser;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.im.helper.OfficialInfoutils;
import com.gartatix.ml.util.TimeUtil;
import com.gartatix.ml.view.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Recent-contact list on the NIM SDK, with swipe-to-delete, avatar and name lookup, and a summary
 * of the last message per type.
 */
public abstract class Messageadapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    private RequestManager manager;
    /**
     * -1 means no delete background is set; 0 is treated the same in convert.
     */
    private int deleteBackgroundColor = -1;

    public Messageadapter(@Nullable List<RecentContact> data) {
        super(R.layout.item_message, data);
    }


    public void setDeleteBackgroundColor(@ColorRes int deleteBackgroundColor) {
        this.deleteBackgroundColor = deleteBackgroundColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        final int position = helper.getAdapterPosition();
        String account = item.getContactId();
        UserService service = NIMClient.getService(UserService.class);
        // Reads the local NIM user cache; null means the user is not cached yet.
        UserInfo userInfo = service.getUserInfo(account);

        CircleImageView iv_user_icon = helper.getView(R.id.iv_user_icon);

        if (manager == null)
            manager = Glide.with(iv_user_icon.getContext());
        TextView tv_message_time = helper.getView(R.id.tv_message_time);
        TextView tv_user_name = helper.getView(R.id.tv_user_name);
        tv_user_name.setTag(R.id.tv_user_name, account);
        // Asks NIM to fetch the user so a later bind can find it in the cache, while
        // handlerUserInfo fills this row right now.
        if (userInfo == null) {
            getUserInfo(account);
        }
        // Time, name and avatar come from the cache only when it has the user; otherwise they are
        // filled in asynchronously.
        String avatar = "";
        if (userInfo != null) {
            //设置时间
            long time = item.getTime();
            String timeFormatText = TimeUtil.getTimeFormatText(time);
            tv_message_time.setText(timeFormatText);
            //设置昵称
            String localName = userInfo.getName();
            tv_user_name.setText(localName == null ? "" : localName);
            //设置头像
            avatar = userInfo.getAvatar();

            if (avatar == null)
                avatar = "";

            manager.load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.mipmap.default_img).into(iv_user_icon);
        } else {
            handlerUserInfo(account, iv_user_icon, tv_user_name, tv_message_time);
        }

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.es);
        //非官方账号可以左滑 官方账号只有可删除时才能左滑
        OfficialUser officialUser = OfficialInfoutils.getInstance().getOfficialUser(account);
        if (officialUser != null) {
            easySwipeMenuLayout.setCanLeftSwipe(officialUser.getIsDelete() == 1);
        } else {
            easySwipeMenuLayout.setCanLeftSwipe(true);
        }
        tv_user_name.setTextColor(ContextCompat.getColor(tv_user_name.getContext(), officialUser == null ? android.R.color.black : android.R.color.holo_red_light));

        //设置消息状态
        MsgTypeEnum msgType = item.getMsgType();
        TextView tv_status = helper.getView(R.id.tv_status);

        String content = item.getContent();

        // An empty content keeps the previous text of a recycled view, unless the message type
        // below replaces it.
        if (!TextUtils.isEmpty(content)) {
            tv_status.setText(content);
        }
        item.getMsgStatus();
        ImageView iv_phone_status = helper.getView(R.id.iv_phone_status);
        iv_phone_status.setVisibility(View.GONE);
        // Non-text types override the content with a fixed label. Text and other types keep the
        // content set above.
        if (msgType.equals(MsgTypeEnum.image)) {
            tv_status.setText("[图片]");
        } else if (msgType.equals(MsgTypeEnum.audio)) {
            tv_status.setText("[语音]");
        } else if (msgType.equals(MsgTypeEnum.avchat)) {
            tv_status.setText("[音视频通话 ]");
        } else if (msgType.equals(MsgTypeEnum.custom)) {
            Map<String, Object> extension = item.getExtension();
            String customType = "自定义消息";
            if (extension != null) {
                // String.valueOf turns missing keys into "null", so videotype is never empty here
                // and any unmatched custom extension reads as a video call.
                String type = String.valueOf(extension.get("type"));
                String videotype = String.valueOf(extension.get("videotype"));
                if (type.equals("gift")) {
                    customType = "礼物消息";
                } else if (type.equals("red")) {
                    customType = "红包消息";
                } else if (type.equals("4")) {
                    customType = "视频通话";
                } else if (!TextUtils.isEmpty(videotype)) {
                    customType = "视频通话";
                }

                // The certification flag wins over all other custom types when present.
                if (extension.get("isSendCertificationHost") != null) {
                    customType = "认证消息";
                }
            } else {//扩展消息为空时 去更新列表
                // Reloads the last message's remote extension into the recent contact, so a later
                // bind can tell the custom type.
                updateContact(item);
            }
            tv_status.setText(customType);
        } else if (msgType.equals(MsgTypeEnum.tip)) {
            tv_status.setText("撤回了一条消息");
        }
        //设置未读数量
        int unreadCount = item.getUnreadCount();
        TextView tv_message_unread_count = helper.getView(R.id.tv_message_unread_count);
        if (unreadCount > 0) {
            tv_message_unread_count.setVisibility(View.VISIBLE);
            tv_message_unread_count.setText(String.valueOf(unreadCount));
        } else {
            tv_message_unread_count.setVisibility(View.GONE);
        }
        TextView tv_message_delete = helper.getView(R.id.tv_message_delete);
        // Without a color set, the layout's own delete background is kept.
        if (deleteBackgroundColor != -1 && deleteBackgroundColor != 0)
            tv_message_delete.setBackgroundResource(deleteBackgroundColor);
        tv_message_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(position, item);
            }
        });
        LinearLayout ll_message_info = helper.getView(R.id.ll_message_info);
        ll_message_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMessage(position, item);
            }
        });
        // Consumes all touches on the status text and opens the message on release, so a tap there
        // acts like a tap on the row.
        tv_status.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectedMessage(position, item);
                }
                return true;
            }
        });

        if (OfficialInfoutils.getInstance().isOfficialUser(account)) {
            helper.getView(R.id.iv_official).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_official).setVisibility(View.GONE);
        }
    }

    /**
     * Fills a row whose user is not cached. Both callbacks write to the views passed in, unless
     * the holder was recycled for another contact before they return.
     */
    private void handlerUserInfo(String account, ImageView iv_user_icon, TextView tv_user_name, TextView tv_message_time) {
        //设置时间
        IMMessage iMMessage = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        // Looks up the single newest P2P message before now to show its time.
        NIMClient.getService(MsgService.class).queryMessageListEx(iMMessage, QueryDirectionEnum.QUERY_OLD, 1, false).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                if (!account.equals(tv_user_name.getTag(R.id.tv_user_name)))
                    return;
                if (param == null || param.size() == 0)
                    return;
                String timeFormatText = com.netease.nim.avchatkit.common.util.TimeUtil.getTimeShowString(param.get(0).getTime(), true);
                tv_message_time.setText(timeFormatText);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

        // Falls back to the app server for nickname and icon; an unparsable reply leaves the row
        // unchanged.
        OkgoRequest.getUserInfo(account, new ResultCallback() {
            @Override
            public void onResult(String response) {

                Gson gson = new Gson();
                UserInfoBean bean = null;
                try {
                    bean = gson.fromJson(response, UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null)
                    return;
                if (!account.equals(tv_user_name.getTag(R.id.tv_user_name)))
                    return;
                String nickName = bean.getNickName();
                tv_user_name.setText(nickName == null ? "" : nickName);
                //设置头像
                String icon = bean.getIcon();
                if (icon == null)
                    icon = "";

                manager.load(icon).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.mipmap.default_img).into(iv_user_icon);
            }
        });
    }

    /**
     * 删除消息
     */
    public abstract void deleteMessage(int position, RecentContact item);

    /**
     * 选中消息
     */
    public abstract void selectedMessage(int position, RecentContact item);

    /**
     * Callbacks are empty; the fetch only fills the NIM cache for later binds.
     */
    private void getUserInfo(String account) {
        List<String> list = new ArrayList<>();
        list.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Sums unread counts over all loaded contacts; an empty list gives 0.
     */
    public int getUnreadCount() {
        int count = 0;
        List<RecentContact> recentContactList = getData();
        for (int i = 0; i < recentContactList.size(); i++) {
            RecentContact recentContact = recentContactList.get(i);
            count += recentContact.getUnreadCount();
        }
        return count;
    }

    /**
     * Clears unread counts and history for every contact and deletes each one as P2P whatever its
     * session type. The adapter's own list is not changed.
     */
    public void clearAllData() {
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
        List<RecentContact> data = getData();
        for (int i = 0; i < data.size(); i++) {
            RecentContact contact = data.get(i);
            NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
            NIMClient.getService(MsgService.class).deleteRecentContact2(contact.getContactId(), SessionTypeEnum.P2P);
        }
    }

    /**
     * Uses a blocking query, so it runs on the calling thread, here the bind. It updates the
     * contact only when the message is custom and has a remote extension.
     */
    public void updateContact(RecentContact contact) {

        List<String> uuids = new ArrayList<>(1);
        uuids.add(contact.getRecentMessageId());
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs != null && msgs.size() >= 1) {
            IMMessage iMMessage = msgs.get(0);
            MsgTypeEnum msgType = iMMessage.getMsgType();
            Map<String, Object> extension = iMMessage.getRemoteExtension();
            if (msgType.equals(MsgTypeEnum.custom) && extension != null) {
                contact.setExtension(extension);
                NIMClient.getService(MsgService.class).updateRecent(contact);
            }
        }
    }


}
