/*
 * Shows the wallet as two ViewPager pages under a sliding tab bar, gold first and diamonds second.
 * Every start overload ends in start2, which puts the 1-based tab and the robotType extras.
 * initView turns tab into a page index and passes robotType to the gold page. The right topbar
 * button opens a different history page depending on which page is showing.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.adapter.FragmentAdapter;
import com.gartatix.ml.ui.fragment.MyDiamondFragment;
import com.gartatix.ml.ui.fragment.MyGoldFragment1;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 我的钱包：金币（充值）/ 钻石（提现）两页
 */
public class MyPurseActivity extends BaseActivity {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.stl)
    CustomSlidingTabLayout stl;

    public static void start(Activity activity) {
        // Defaults to the gold tab and, through the next overload, to robotOrderType 1.
        start(1, activity);
    }

    /**
     * tab：1 金币，2 钻石
     */
    public static void start(int tab, Activity activity) {
        start2(tab, 1, activity);
    }

    /**
     * robotOrderType 透传给金币页的充值下单
     */
    public static void start2(int tab, int robotOrderType, Activity activity) {
        activity.startActivity(new Intent(activity, MyPurseActivity.class)
                .putExtra("tab", tab).putExtra("robotType", robotOrderType));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, so these status bar settings are applied on top of it.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_purse;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("我的钱包");
        layoutTopbarTvRight.setText("明细");
        // The robotType extra defaults to 1 when missing, the same value start passes.
        List<Fragment> pages = Arrays.<Fragment>asList(MyGoldFragment1.newInstance(getIntent().getIntExtra("robotType", 1)), new MyDiamondFragment());
        vpContainer.setAdapter(new FragmentAdapter(getSupportFragmentManager(), pages));
        stl.setViewPager(vpContainer, new String[]{"金币", "钻石"});
        // tab is 1-based, so subtracting 1 gives the page index: tab 2 selects page 1, diamonds,
        // and a missing extra gives tab 1 and page 0.
        stl.setCurrentTab(getIntent().getIntExtra("tab", 1) - 1);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            // Page 1 is the diamond page only because of its place in pages in initView;
            // reordering that list would swap which history each page opens.
            case R.id.layout_topbar_tv_right:
                // 钻石页看提现明细，金币页看钱包明细
                if (vpContainer.getCurrentItem() == 1) {
                    WithdrawHistoryActivity.start(this);
                } else {
                    PurseHistoryActivity.start(this);
                }
                break;
        }
    }
}
