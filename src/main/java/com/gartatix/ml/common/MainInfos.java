/*
 * Supplies the fragment lists for the main screen's pages and switches between bottom-menu tabs
 * that share one container. Each list call builds a new ArrayList, and switchTab hides the old
 * page and shows the new one in a single transaction, adding it only the first time, so pages keep
 * their state instead of being rebuilt.
 */
package com.gartatix.ml.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.gartatix.ml.ui.fragment.CommunityFragment;
import com.gartatix.ml.ui.fragment.MessageFragment;
import com.gartatix.ml.ui.fragment.RobToChatFragment;
import com.gartatix.ml.ui.fragment.SecrekFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页各分页的 Fragment 列表
 */
public class MainInfos {

    /**
     * 消息页：消息列表
     */
    public static List<Fragment> getMessageFragmentList2() {
        List<Fragment> list = new ArrayList<>();
        list.add(new MessageFragment());
        return list;
    }

    /**
     * VIP 专区：免费抢聊 / 私密视频 / 秘密偷听
     */
    public static List<Fragment> getVipFragmentList() {
        List<Fragment> list = new ArrayList<>();
        list.add(RobToChatFragment.getInstance());
        list.add(CommunityFragment.getInstance());
        list.add(SecrekFragment.getInstance());
        return list;
    }

    /**
     * 主页底部菜单切换：隐藏当前页，显示目标页（第一次显示时加入容器）
     */
    public static void switchTab(FragmentManager fm, int containerId, Fragment current, Fragment next) {
        FragmentTransaction transaction = fm.beginTransaction();
        // current must be non-null here; when it is the same fragment as next nothing is hidden,
        // so reselecting a tab just shows it again.
        if (current != next && current.isAdded()) {
            transaction.hide(current);
        }
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(containerId, next);
        }
        transaction.commitAllowingStateLoss();
    }
}
