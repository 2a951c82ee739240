/*
 * Shows the system messages stored locally through LitePal, oldest at the top and newest at the
 * bottom. initData loads and sorts them once. The clear button deletes every stored message and
 * empties the list. The back icon and the back key both go through onBack, which marks all
 * messages read before closing.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.ui.adapter.SystemMessageAdapter;
import com.gartatix.ml.view.LoadingEmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class SystemMessageActivity extends WCBaseActivity {

    @BindView(R.id.rcy_system_message)
    RecyclerView rcySystemMessage;
    @BindView(R.id.loading)
    LoadingEmptyLayout loading;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Starts on an empty list; initData then replaces it with the stored messages.
     */
    private SystemMessageAdapter systemMessageAdapter;
    public static void start(Activity context){
    context.startActivity(new Intent(context,SystemMessageActivity.class));
    }

    @Override
    public int getlayout() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void initData() {
        testData(true);
        tv_title.setText("官方小助手");
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rcySystemMessage.getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list against the bottom, next to the newest message.
        linearLayoutManager.setStackFromEnd(true);
        rcySystemMessage.setLayoutManager(linearLayoutManager);
        List<SystemMessage> list = new ArrayList<>();
        systemMessageAdapter = new SystemMessageAdapter(list);
        rcySystemMessage.setAdapter(systemMessageAdapter);
        final List<SystemMessage> all = LitePal.findAll(SystemMessage.class);
        // A null result shows the empty state and skips the rest.
        if (all == null) {
            loading.showEmpty();
            return;
        }
        if (all.size() > 0) {
            // Sorts ascending by time, so the newest message ends up last; e.g. times 300, 100,
            // 200 become 100, 200, 300, and the view then scrolls to index 2.
            Collections.sort(all, (o1, o2) -> {
                if (o1.getTime() > o2.getTime()) {
                    return 1;
                }
                if (o1.getTime() < o2.getTime()) {
                    return -1;
                }
                return 0;

            });
        }
        systemMessageAdapter.setNewData(all);
        if (all.size() > 0) {
            loading.showContent();
            linearLayoutManager.scrollToPositionWithOffset(all.size() - 1, Integer.MIN_VALUE);
        } else {
            loading.showEmpty();
        }
    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back icon, so messages are marked read here too.
        onBack();
        return true;
    }

    @OnClick({R.id.iv_system_message_back, R.id.tv_system_message_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_system_message_back:
                onBack();
                break;
            case R.id.tv_system_message_clear:
                // Rows are deleted from storage first, then the adapter's own list is emptied and
                // redrawn.
                LitePal.deleteAll(SystemMessage.class);
                systemMessageAdapter.getData().clear();
                systemMessageAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void onBack() {
          // Reads fresh from storage rather than from the adapter, and saves only messages whose
          // readtype is not already 1.
          List<SystemMessage> all = LitePal.findAll(SystemMessage.class);
        for (int i = 0; i < all.size(); i++) {
            SystemMessage  systemMessage = all.get(i);
            if(systemMessage.getReadtype()==1){
                continue;
            }
            systemMessage.setReadtype(1);
         systemMessage.save();
        }
        finish();
    }

    /**
     * 测试数据
     */
    private void testData(boolean istest) {
        if (istest) {
            return;
        }
        for (int i = 0; i < 10; i++) {
            long time = System.currentTimeMillis() - (100000 * i);
            new SystemMessage("测试数据", time, 2, 1, null).save();
        }
    }
}
