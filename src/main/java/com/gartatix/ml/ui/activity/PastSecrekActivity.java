/*
 * Shows a vertically scrolling list through PastSecrekAdapter, which loads its own data via
 * getPastofficialList, onLoad and onRefresh. The activity only connects the adapter's callbacks to
 * navigation and to the EasyRefreshLayout. Pull-to-refresh and load-more events from the layout
 * are forwarded to the adapter, and the adapter calls stopLoading back so that both spinners end.
 * Voice playback through the shared VoicePlayUtils instance is stopped whenever the screen pauses.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.ui.adapter.PastSecrekAdapter;

import java.util.ArrayList;

public class PastSecrekActivity extends WCBaseActivity {

    /**
     * Assigned in initData. The anonymous subclass reads this field in onItemClick, so it must be
     * set before any item can be clicked.
     */
    PastSecrekAdapter pastSecrekAdapter;

    @BindView(R.id.rcy_past_secrek)
    RecyclerView rcyPastSecrek;
    @BindView(R.id.refresh)
    EasyRefreshLayout refresh;

    public static void start(Activity context) {
        Intent starter = new Intent(context, PastSecrekActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared voice player whenever this screen loses the foreground.
        VoicePlayUtils.getInstance().stopVoice();
    }

    @Override
    public int getlayout() {
        return R.layout.activity_pastsecrek;
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyPastSecrek.setLayoutManager(linearLayoutManager);
        pastSecrekAdapter = new PastSecrekAdapter(new ArrayList<>()) {
            @Override
            public void onItemClick(View v, int position) {
               // Opens the detail screen with the id of the item at the clicked position, read
               // from the adapter's current data list.
               SecrekSpecificActivity.start(PastSecrekActivity.this, pastSecrekAdapter.getData().get(position).getId());
            }

            @Override
            public void stopLoading() {
                // Both completions are signalled because stopLoading does not say whether a
                // refresh or a load-more has just ended.
                refresh.refreshComplete();
                refresh.loadMoreComplete();
            }

            @Override
            public void onToUserMain(String userId) {
                MyInfoActivity.start(userId, PastSecrekActivity.this);
            }
        };
        rcyPastSecrek.setAdapter(pastSecrekAdapter);
        // Starts the first load once the adapter is attached; later loads come only from the
        // refresh events below.
        pastSecrekAdapter.getPastofficialList();
        refresh.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                pastSecrekAdapter.onLoad();

            }

            @Override
            public void onRefreshing() {
                pastSecrekAdapter.onRefresh();
            }
        });
    }


    @OnClick(R.id.tv_chat_back)
    public void onViewClicked() {
        finish();
    }
}
