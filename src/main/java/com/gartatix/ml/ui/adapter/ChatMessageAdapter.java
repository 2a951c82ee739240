/*
 * Shows the user's recent chat sessions from the NIM SDK, with avatar, name and unread badge, and
 * keeps one chosen contact out of the main list. getUserMessage queries the SDK asynchronously;
 * requestCallback passes the result to rcyMessageData. That method deletes sessions with empty
 * content, marks team @-mentions, fills missing custom extensions and drops official accounts. It
 * then hands the contact matching ortherUser to setFirstData and shows the rest.
 * onRecentContactChanged merges later live updates into the same adapter list, moving changed
 * contacts to the top. convert binds each row from the SDK's cached profile, or from a server
 * lookup when the cache has none.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.im.TeamMemberAitHelper;
import com.gartatix.ml.im.helper.OfficialInfoutils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public abstract class ChatMessageAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * The conversation partner; their session is always taken out of the list and passed to
     * setFirstData instead.
     */
    private UserInfoBean ortherUser;

    public ChatMessageAdapter(UserInfoBean ortherUser, @Nullable List<RecentContact> data) {
        super(R.layout.adapter_chat_message, data);
        this.ortherUser = ortherUser;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        CircleImageView imgHeader = helper.getView(R.id.iv_user_icon);
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvContent = helper.getView(R.id.tv_message_unread_count);
        String account = item.getContactId();
        // Stores the row's account on the name view so the async callback in handlerUserInfo can
        // tell whether this recycled view still shows the same contact.
        tvName.setTag(R.id.tv_user_name, account);
        // Reads the SDK's local profile cache; it returns null when the profile has not been
        // fetched yet.
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);

        if (userInfo == null) {
            // Asks the SDK to fetch the missing profile; its callback does nothing, so this bind
            // still relies on handlerUserInfo below.
            getUserInfo(account);
        }
        if(userInfo ==null)
        {
            handlerUserInfo(account,imgHeader,tvName);
        }else{
            GlideUtils.getInstance().loadImg(userInfo.getAvatar(),imgHeader);
            tvName.setText(userInfo.getName());
        }
        // A zero or negative count hides the badge, so it only shows for real unread messages.
        int unReadCount = item != null ? item.getUnreadCount() : 0;

        if (unReadCount > 0) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(String.valueOf(unReadCount));
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Border width and name colour are reset on every bind because row views are recycled and
        // may carry styling from earlier use.
        imgHeader.setBorderWidth(0);
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.gray_4a));
    }


    /**
     * 整理最近联系人列表并显示
     */
    private void rcyMessageData(List<RecentContact> recentContacts) {
        if (recentContacts == null) {
            return;
        }
        // The list is modified while it is walked, so the index is managed by hand.
        for (int i = 0; i < recentContacts.size(); i++) { // 读取最近消息
            RecentContact r = recentContacts.get(i);
            final String content = r.getContent();
            if (TextUtils.isEmpty(content)) { // 删掉最近消息content为空的
                NIMClient.getService(MsgService.class).deleteRecentContact(r);
                recentContacts.remove(i);
                // Steps back after a removal so the element that slid into slot i is not skipped;
                // e.g. removing index 2 of 5 moves the old index 3 to 2, and i-- makes the next
                // pass read index 2.
                i--;
            } else if (r.getSessionType() == SessionTypeEnum.Team) {
                updateOfflineContactAited(r);
            }

            // Custom-type sessions without an extension get one copied from their latest message,
            // which lets later code read custom fields from the session.
            if (r.getMsgType().equals(MsgTypeEnum.custom) && r.getExtension() == null) {
                updateContact(r);
            }
        }
        // Holds only non-official sessions; the partner's session is taken out of it next.
        List<RecentContact> list = new Vector<>();

        for (int i = 0; i < recentContacts.size(); i++) {
            RecentContact r = recentContacts.get(i);
            String mUserId = r.getContactId();
            if (!OfficialInfoutils.getInstance().isOfficialUser(mUserId)) {//排除官方账号
                list.add(r);
            }
        }

        int checkedItem = -1;
        RecentContact tempRecentContact = null;
        // Stops at the first session whose contact id equals the partner's id, so
        // tempRecentContact holds the match only when checkedItem is not -1.
        for (int i = 0; i < list.size(); i++) {
            tempRecentContact = list.get(i);
            if (tempRecentContact.getContactId().equals(ortherUser.getUserId())) {
                checkedItem = i;
                break;
            }
        }
        // With no match, setFirstData gets null, so the caller learns that the partner has no
        // recent session.
        if (checkedItem == -1) {
            setFirstData(null);
        } else {
            list.remove(checkedItem);
            setFirstData(tempRecentContact);
        }

        setNewData(list);//显示消息列表
    }

    /**
     * For a team session with unread messages, loads those messages and flags the session if any
     * of them @-mention the current user.
     */
    private void updateOfflineContactAited(RecentContact r) {
        if (r == null || r.getSessionType() != SessionTypeEnum.Team || r.getUnreadCount() <= 0) {
            return;
        }
        List<String> uuids = new ArrayList<>(1);
        uuids.add(r.getRecentMessageId());
        // A blocking lookup of the session's latest message by its uuid; an empty result ends the
        // work here.
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs != null && !msgs.isEmpty()) {
            final IMMessage anchor = msgs.get(0);
            // Asks for unreadCount - 1 older messages before the anchor, so the anchor plus these
            // covers exactly the unread ones; e.g. 5 unread gives the anchor and 4 older.
            NIMClient.getService(MsgService.class)
                    .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, r.getUnreadCount() - 1, false)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> result, Throwable exception) {
                            if (code != ResponseCode.RES_SUCCESS || result == null) {
                                return;
                            }

                            // The query returns only messages older than the anchor, so the anchor
                            // is put back at the front before scanning.
                            result.add(0, anchor);
                            Set<IMMessage> messageSet = null;
                            String userId = UserUtils.getUserInfo().getUserId();
                            for (IMMessage msg : result) {
                                if (TeamMemberAitHelper.isAitMessage(msg, userId)) {
                                    if (messageSet == null) {
                                        messageSet = new HashSet<>();
                                    }
                                    messageSet.add(msg);
                                }
                            }

                            // The session is marked and the list redrawn only when at least one
                            // message mentions the current user.
                            if (messageSet != null) {
                                TeamMemberAitHelper.setRecentContactAited(r, messageSet);
                                notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * 从网易服务器拉取消息并更新Extension
     */
    public void updateContact(RecentContact recentContact) {
        // Uses a blocking lookup of the latest message, so it runs on the calling thread.
        List<String> uuids = new ArrayList<>(1);
        uuids.add(recentContact.getRecentMessageId());
        List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (msgs != null && !msgs.isEmpty()) {
            IMMessage anchor = msgs.get(0);
            MsgTypeEnum msgType = anchor.getMsgType();
            // remoteExtension
            Map<String, Object> map = anchor.getRemoteExtension();
            // Only custom messages with a non-null remote extension change the session; any other
            // case leaves it as it is.
            if (msgType.equals(MsgTypeEnum.custom) && map != null) {
                recentContact.setExtension(map);
                // 单独更新recentContact
                NIMClient.getService(MsgService.class).updateRecent(recentContact);
            }
        }
    }

    /**
     * 获取网易云聊天消息列表
     */
    public void getUserMessage() {
        // Asynchronous; the result reaches rcyMessageData through requestCallback, and on failure
        // or exception the current list stays as it is.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(requestCallback);
    }

    /**
     * 最近聊天的请求回调
     */
    RequestCallback requestCallback = new RequestCallback<List<RecentContact>>() {
        @Override
        public void onSuccess(List<RecentContact> param) {
            rcyMessageData(param);//显示消息列表
        }

        @Override
        public void onFailed(int code) {

        }

        @Override
        public void onException(Throwable exception) {
        }

    };

    /**
     * Gets the partner's recent session, or null when the list has none.
     */
    public abstract void setFirstData(RecentContact tempRecentContact);

    /**
     * Applies changed sessions to the adapter's live data list in place, then redraws the whole
     * list once.
     */
    public void onRecentContactChanged(List<RecentContact> messages) {
        for (RecentContact rc : messages) {
            int index = -1;
            List<RecentContact> list = getData();
            for (int i = 0; i < list.size(); i++) {
                // A match needs both the same contact id and the same session type, so a P2P
                // session and a team session with the same id are distinct.
                if (rc.getContactId().equals(list.get(i).getContactId())
                        && rc.getSessionType() == list.get(i).getSessionType()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                list.remove(index);
            }

            String userId = rc.getContactId();
            // The partner's session is dropped from the list after its old entry is removed, so it
            // never comes back on an update.
            if (userId.equals(ortherUser.getUserId())) {
                list.remove(rc);
                continue;
            }

            if (OfficialInfoutils.getInstance().isOfficialUser(userId)) {//排除官方账号
                list.remove(rc);
                continue;
            }
            // Any other changed session goes to the top, giving newest-first order.
            list.add(0, rc);
        }
        List<RecentContact> list = getData();
        // Same empty-content sweep as rcyMessageData: each empty session is also deleted from the
        // SDK, with i-- keeping the index on the shifted element.
        for (int i = 0; i < list.size(); i++) { // 读取最近消息
            RecentContact r = list.get(i);
            final String content = r.getContent();
            if (TextUtils.isEmpty(content)) {
                NIMClient.getService(MsgService.class).deleteRecentContact(r);
                list.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取网易云信息
     *
     * @param account
     */
    private void getUserInfo(String account) {
        List<String> accounts = new ArrayList<String>();
        accounts.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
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
     * 网易云信为空,本地获取信息
     *
     * @param account
     * @param imgHeader
     * @param tvName
     */
    private void handlerUserInfo(String account, ImageView imgHeader, TextView tvName) {
        MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        // Fallback profile lookup through the app server when the SDK cache has no entry.
        OkgoRequest.getUserInfo(account, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean userInfoBean) {
                // Drops the result if the row was rebound to another account while the request was
                // running.
                if (!account.equals(tvName.getTag(R.id.tv_user_name))) {
                    return;
                }
                String name = userInfoBean.getNickName();
                String icon = userInfoBean.getIcon();
                // Null name or icon becomes an empty string before it is shown or loaded.
                tvName.setText(name == null ? "" : name);
                GlideUtils.getInstance().loadImg(icon == null ? "" : icon,imgHeader);
            }

        });
    }


}
