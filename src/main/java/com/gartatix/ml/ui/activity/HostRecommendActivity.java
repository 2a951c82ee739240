/*
 * Shows the hosts passed in the guide_host_list extra as a three-column grid of avatar and
 * nickname. The save button sends a greeting to every listed host and then goes to the main page.
 * The back arrow and the system back key skip the greetings and go straight there. Every exit goes
 * through goMain, which starts MainActivity and finishes this page.
 */
package com.gartatix.ml.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户引导最后一步：推荐附近的主播，一键打招呼后进入主页
 */
public class HostRecommendActivity extends BaseActivity {

    private List<HostItemBean> hosts;

    @Override
    public int setLayoutId() {
        return R.layout.activity_host_recommend;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText("为你推荐");
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> goMain());
        hosts = getIntent().getParcelableArrayListExtra("guide_host_list");
        // A missing extra becomes an empty list, so the grid is empty and the greeting loop sends
        // no requests.
        if (hosts == null) hosts = new ArrayList<>();
        RecyclerView rvHost = findViewById(R.id.rv_host);
        rvHost.setLayoutManager(new GridLayoutManager(this, 3));
        rvHost.setAdapter(new CommonAdapter<HostItemBean>(this, R.layout.item_recommend_host, hosts) {
            @Override
            protected void convert(ViewHolder holder, HostItemBean item, int position) {
                holder.setImageByGlide(R.id.iv_user_icon, item.getIcon());
                holder.setText(R.id.tv_nickname, item.getNickname());
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            for (HostItemBean host : hosts) {
                ApiManager.greetHi(host.getUserId(), new HttpCallback() {
                });
            }
            // goMain runs as soon as the requests are started, not after their replies arrive.
            goMain();
        });
    }

    @Override
    public void initData() {
    }

    private void goMain() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always leads to the main page instead of the previous
        // screen.
        goMain();
    }
}
