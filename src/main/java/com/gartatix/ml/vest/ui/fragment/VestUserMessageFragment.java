/*
 * Lists recent NIM contacts and keeps the list current. onResume and every recent-contact change
 * both call queryRecentContacts, and its callback replaces the adapter data. The observer is
 * registered when the view is created and removed in onDestroy. Deleting a row removes the contact
 * from NIM and then from the adapter, and tapping a row opens VChatActivity with the contact id.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.ui.adapter.Messageadapter;
import com.gartatix.ml.vest.ui.VChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 马甲包消息页：最近联系人
 */
public class VestUserMessageFragment extends Fragment {

    private Messageadapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Starts empty; the first query result fills it.
        adapter = new Messageadapter(new ArrayList<>()) {
            @Override
            public void deleteMessage(int position, RecentContact item) {
                NIMClient.getService(MsgService.class).deleteRecentContact(item);
                // The row is removed locally right away, without waiting for the service, and the
                // whole list is then redrawn.
                getData().remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void selectedMessage(int position, RecentContact item) {
                VChatActivity.start(getActivity(), item.getContactId());
            }
        };
        recyclerView.setAdapter(adapter);
        // Passing true registers the observer; onDestroy passes false with the same instance to
        // unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, true);
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, false);
    }

    // 页面打开期间来了新消息：重新读取最近联系人
    private final Observer<List<RecentContact>> contactObserver = contacts -> queryRecentContacts();

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume picks up changes made while another screen, such as the chat,
        // was in front.
        queryRecentContacts();
    }

    /**
     * The query answers asynchronously. Failures and exceptions are ignored, which leaves the
     * previous list on screen.
     */
    private void queryRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                // The null check covers a callback that arrives while the adapter has not been
                // built yet.
                if (adapter != null) adapter.setNewData(result);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
