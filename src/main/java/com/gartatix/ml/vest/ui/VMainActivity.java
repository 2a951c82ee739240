/*
 * Hosts the five vest tabs: a single-row grid of menu items and a container in which
 * MainInfos.switchTab swaps the matching fragment. The fragment list is built once per activity
 * instance. Its order must match the order of the menu items, because a tab's position indexes
 * both. Selecting item 0 in initView opens on the first tab.
 */
package com.gartatix.ml.vest.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartatix.ml.bean.MenuItemInfo;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.adapter.MenuItemAdapter;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.common.MainInfos;
import com.gartatix.ml.vest.ui.fragment.VestFindFragment;
import com.gartatix.ml.vest.ui.fragment.VestHotFragment;
import com.gartatix.ml.vest.ui.fragment.VestHuaTiFragment;
import com.gartatix.ml.vest.ui.fragment.VestMineFragment;
import com.gartatix.ml.vest.ui.fragment.VestMsgFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 马甲包主页：底部菜单切换热门、话题、同城、消息、我的
 */
public class VMainActivity extends BaseActivity {

    /**
     * Positions line up with the menu items added in initView, from VestHotFragment at 0 to
     * VestMineFragment at 4.
     */
    private final List<Fragment> fragments = Arrays.<Fragment>asList(new VestHotFragment(), new VestHuaTiFragment(),
            new VestFindFragment(), new VestMsgFragment(), new VestMineFragment());
    /**
     * Starts at 0, so a first switch to tab 0 passes the same fragment as both the outgoing and
     * the incoming one.
     */
    private int current;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VMainActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        List<MenuItemInfo> tabs = new ArrayList<>();
        tabs.add(new MenuItemInfo(R.mipmap.tab_video_nor, R.mipmap.tab_video_sel, "热门"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_community_nor, R.mipmap.tab_community_sel, "话题"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_find_nor, R.mipmap.tab_find_sel, "同城"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_message_nor, R.mipmap.tab_message_sel, "消息"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_mine_nor, R.mipmap.tab_mine_sel, "我的"));
        MenuItemAdapter menuAdapter = new MenuItemAdapter(tabs) {
            @Override
            public void onseleted(String title, int position) {
                showTab(position);
            }
        };
        RecyclerView rcyTab = findViewById(R.id.rcy_tab);
        // One grid column per tab keeps all five items in one row.
        rcyTab.setLayoutManager(new GridLayoutManager(this, tabs.size()));
        rcyTab.setAdapter(menuAdapter);
        // Hides the layout's affinity tab text, which is not one of the five tabs.
        findViewById(R.id.affinity_tab_tv).setVisibility(View.GONE);
        menuAdapter.selected(0);
    }

    @Override
    public void initData() {
    }

    private void showTab(int position) {
        // current is updated only after the switch, because switchTab needs the outgoing fragment.
        // Example: on tab 0, tapping tab 3 passes fragments 0 and 3, and current then becomes 3.
        MainInfos.switchTab(getSupportFragmentManager(), R.id.main_fl_container, fragments.get(current), fragments.get(position));
        current = position;
    }
}
