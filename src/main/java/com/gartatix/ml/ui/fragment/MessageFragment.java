/*
 * Shows the recent-conversation list, a system-message entry and an on-demand strip of recent
 * visitors. MessageMainFragment pushes the conversation data in through setMessageData and
 * updateCustomMessage. A pull to refresh asks that same fragment to reload, and it reports back
 * through onGetUserMessageResult, so setMessageMainFragment must be called before the user can
 * refresh.
 */
package com.gartatix.ml.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.VisitorInfo;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.SystemMessageActivity;
import com.gartatix.ml.ui.adapter.Messageadapter;
import com.gartatix.ml.ui.adapter.VisitorAdaper;
import com.gartatix.ml.util.GsonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页第一页：会话列表（数据由 MessageMainFragment 提供），系统消息入口，最近访客
 */
public class MessageFragment extends WCBaseFragment {

    @BindView(R.id.rcy_message)
    RecyclerView rcyMessage;
    @BindView(R.id.ll_system_message)
    LinearLayout llSystemMessage;
    @BindView(R.id.srl_message)
    SwipeRefreshLayout srlMessage;
    @BindView(R.id.cb_visitor)
    CheckBox cbVisitor;
    @BindView(R.id.rcy_visitor)
    RecyclerView rcyVisitor;

    private MessageMainFragment messageMainFragment;
    private Messageadapter adapter;
    /**
     * 动态通知会话的 id 与未读数
     */
    private String dongTaiContactId;
    private int dongTaiUnReadCount;

    @Override
    public int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
        // The adapter starts empty and is filled later by setMessageData; its two hooks are
        // overridden here to act on a single row.
        adapter = new Messageadapter(new ArrayList<>()) {
            @Override
            public void deleteMessage(int position, RecentContact item) {
                // Deletes the conversation from the SDK's recent list first, then drops the row
                // locally and redraws the whole list.
                NIMClient.getService(MsgService.class).deleteRecentContact(item);
                getData().remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void selectedMessage(int position, RecentContact item) {
                ChatActivity.start(getActivity(), item.getContactId());
            }
        };
        rcyMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcyMessage.setAdapter(adapter);
        // Passes this fragment so the reload can report back and stop the spinner.
        srlMessage.setOnRefreshListener(() -> messageMainFragment.reGetUserMessage(this));
        rcyVisitor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The visitor list is fetched again each time the box is checked; unchecking only hides
        // it.
        cbVisitor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            rcyVisitor.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) loadVisitor();
        });
    }

    private void loadVisitor() {
        OkgoRequest.getVisitor(0, 19, new ResultCallback() {
            @Override
            public void onResult(String json) {
                // The reply may arrive after the view field was cleared, in which case the result
                // is dropped.
                if (rcyVisitor != null) {
                    rcyVisitor.setAdapter(new VisitorAdaper(GsonUtil.GsonToList(json, VisitorInfo.class)));
                }
            }
        });
    }

    public void setMessageMainFragment(MessageMainFragment messageMainFragment) {
        this.messageMainFragment = messageMainFragment;
    }

    public Messageadapter getAdapter() {
        return adapter;
    }

    /**
     * Stops the refresh spinner whether or not the reload succeeded.
     */
    public void onGetUserMessageResult(boolean success) {
        if (srlMessage != null) srlMessage.setRefreshing(false);
    }

    public void setMessageData(List<RecentContact> list) {
        // Calls that arrive before initData has created the adapter are ignored, not queued.
        if (adapter != null) adapter.setNewData(list);
    }

    public void setDongTaiContactId(String contactId) {
        this.dongTaiContactId = contactId;
    }

    public void updateDongTaiMsgUnReadCount(int count) {
        this.dongTaiUnReadCount = count;
    }

    public void updateCustomMessage(RecentContact contact) {
        if (adapter != null) adapter.updateContact(contact);
    }

    /**
     * 群会话的离线消息不在本页展示
     */
    public void updateOfflineMsg(RecentContact contact) {
    }

    @OnClick({R.id.ll_system_message, R.id.ll_message_info})
    public void onViewClicked(View view) {
        // Both clickable areas share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_system_message:
                SystemMessageActivity.start(getActivity());
                break;
            // Opens the chat for the contact id set earlier by setDongTaiContactId; until one is
            // set, a tap does nothing.
            case R.id.ll_message_info:
                // 动态通知会话
                if (dongTaiContactId != null) ChatActivity.start(getActivity(), dongTaiContactId);
                break;
        }
    }
}
