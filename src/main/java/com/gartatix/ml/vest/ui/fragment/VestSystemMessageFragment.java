/*
 * Shows every SystemMessage stored through LitePal in a vertical list built in code, with no
 * layout file. The query runs once per onCreateView on the calling thread. Messages saved later
 * appear only when the view is created again.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.ui.adapter.SystemMessageAdapter;

import org.litepal.LitePal;

/**
 * 马甲包消息页：系统消息（本地保存的 SystemMessage）
 */
public class VestSystemMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new SystemMessageAdapter(LitePal.findAll(SystemMessage.class)));
        return recyclerView;
    }
}
