/*
 * Hosts the seven bottom tabs. A MenuItemAdapter in rcy_tab reports the selected position, and
 * showTab asks MainInfos.switchTab to move from the presenter's current fragment to the one at
 * that index, then stores the new index. The presenter is the one holder of the current tab and of
 * the last back-press time. Sticky login events, underage events and Integer events on the
 * EventBus can open the experience card, open the password page or jump to the affinity tab.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.common.MainInfos;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.MenuItemInfo;
import com.gartatix.ml.common.CatchDataUtils;
import com.gartatix.ml.contract.MainContract;
import com.gartatix.ml.event.UnderageChangeEvent;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.helper.PopManager;
import com.gartatix.ml.presenter.MainPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.MenuItemAdapter;
import com.gartatix.ml.ui.fragment.AffinityMateFragment;
import com.gartatix.ml.ui.fragment.FindFragment;
import com.gartatix.ml.ui.fragment.HomeFragment;
import com.gartatix.ml.ui.fragment.MessageMainFragment;
import com.gartatix.ml.ui.fragment.Mine3Fragment;
import com.gartatix.ml.ui.fragment.NewCommunityFragment;
import com.gartatix.ml.ui.fragment.VipAreaFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：底部菜单 rcy_tab 切换 main_fl_container 里的各个 tab（show/hide）
 */
public class MainActivity extends MVPBaseActivity<MainContract.IView, MainPresenter> implements MainContract.IView {

    /**
     * 相遇 tab 的位置，FindFragment 的相遇图标发送 Integer 2 时切到这里
     */
    private static final int TAB_AFFINITY = 2;

    @BindView(R.id.main_fl_container)
    FrameLayout mainFlContainer;
    @BindView(R.id.rcy_tab)
    RecyclerView rcyTab;
    @BindView(R.id.affinity_tab_tv)
    TextView affinityTabTv;

    private MainPresenter mainPresenter;
    private MenuItemAdapter menuAdapter;
    /**
     * The order here must match the tab order built in initView, because a tab position is used
     * directly as an index into this list.
     */
    private final List<Fragment> fragments = Arrays.<Fragment>asList(new FindFragment(), new HomeFragment(),
            new AffinityMateFragment(), new NewCommunityFragment(), new MessageMainFragment(), new VipAreaFragment(), new Mine3Fragment());

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected MainPresenter getPresenter() {
        // Created lazily so that showTab and onKeyDown, which both go through getPresenter, always
        // share one instance and its stored state.
        if (mainPresenter == null) {
            mainPresenter = new MainPresenter(this);
        }
        return mainPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        List<MenuItemInfo> tabs = new ArrayList<>();
        tabs.add(new MenuItemInfo(R.mipmap.tab_find_nor, R.mipmap.tab_find_sel, "寻友"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_video_nor, R.mipmap.tab_video_sel, "视频"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_affinity_nor, R.mipmap.tab_affinity_sel, "相遇"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_community_nor, R.mipmap.tab_community_sel, "动态"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_message_nor, R.mipmap.tab_message_sel, "消息"));
        tabs.add(new MenuItemInfo(R.mipmap.vip_gray, R.mipmap.vip, "VIP"));
        tabs.add(new MenuItemInfo(R.mipmap.tab_mine_nor, R.mipmap.tab_mine_sel, "我的"));
        menuAdapter = new MenuItemAdapter(tabs) {
            @Override
            public void onseleted(String title, int position) {
                showTab(position);
            }
        };
        // One grid column per tab keeps all seven tabs on a single row.
        rcyTab.setLayoutManager(new GridLayoutManager(this, tabs.size()));
        rcyTab.setAdapter(menuAdapter);
        affinityTabTv.setOnClickListener(v -> menuAdapter.selected(TAB_AFFINITY));
        // showTab reads getCurrent as the fragment to switch away from, so the presenter must
        // already hold a valid index on this first selection.
        menuAdapter.selected(0);
    }

    @Override
    public void initData() {
        ApiManager.updateKeyInfo();
        CatchDataUtils.Instance().saveGiftInfo();
        CatchDataUtils.Instance().saveRedPacketDis();
    }

    private void showTab(int position) {
        MainInfos.switchTab(getSupportFragmentManager(), R.id.main_fl_container,
                fragments.get(getPresenter().getCurrent()), fragments.get(position));
        // Must come after switchTab, which read the old index from the presenter; swapping the two
        // steps would switch from the new tab to itself.
        getPresenter().setCurrent(position);
    }

    /**
     * 登录时服务端要求弹体验卡
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogin(UserLoginEvent event) {
        // The sticky event is removed once handled, so a later subscriber registration does not
        // receive it again.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.showExperienceCard) {
            PopManager.showExperienceCard(this);
        }
        // minorModeSwitch 1 opens the password page; any other value does nothing.
        if (event.minorModeSwitch == 1) {
            ClosePwdUnderAgeActivity.start(this);
        }
    }

    /**
     * 开启未成年模式后，输入密码才能继续使用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnderage(UnderageChangeEvent event) {
        if (event.underage) {
            ClosePwdUnderAgeActivity.start(this);
        }
    }

    /**
     * FindFragment 的相遇图标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEncounter(Integer what) {
        // Only the value 2 is acted on; other Integer events posted on the bus are ignored here.
        if (what == 2) {
            menuAdapter.selected(TAB_AFFINITY);
        }
    }

    /**
     * 两秒内连按两次返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first back press at t=10000 ms stores 10000 and shows the toast; a second
            // press at 11500 is within 2000 ms and finishes, while one at 12500 only stores the
            // new time.
            if (System.currentTimeMillis() - getPresenter().getExitTime() > 2000) {
                showToast("再按一次退出程序");
                getPresenter().setExitTime(System.currentTimeMillis());
            } else {
                finish();
            }
            // Returning true consumes every back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
