/*
 * Shows two ranking lists in a ViewPager under a sliding tab strip; each list is a RankFragment
 * created with type 1 or 2. initView builds the fragments, sets the adapter and then hands the
 * pager and the titles to the tab layout. Once a fragment is added, the adapter keeps it attached
 * and only shows or hides it as pages come and go, so each list keeps its state while it is off
 * screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.fragment.RankFragment;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.stl)
    CustomSlidingTabLayout stl;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    private Fragment fragment_1, fragment_2;
    private List<Fragment> list = new ArrayList<>();
    private FindAdapter findAdapter;
    /**
     * Tab titles in page order: index 0 labels fragment_1 and index 1 labels fragment_2. This
     * array and list must keep the same length and order.
     */
    private final String[] mTitles = {
            "魅力榜", "壕气榜"
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarView(R.id.topbar)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        fragment_1 = RankFragment.newInstance(1);
        fragment_2 = RankFragment.newInstance(2);
        list.add(fragment_1);
        list.add(fragment_2);
        findAdapter = new FindAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(findAdapter);
        stl.setViewPager(vpContainer, mTitles);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_rank;
    }

    class FindAdapter extends FragmentPagerAdapter {

        /**
         * Kept so the overrides below can run their own show and hide transactions.
         */
        private FragmentManager fm;

        public FindAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // list is assigned at declaration and never reassigned, so the count is its size,
            // which is 2 after initView.
            return null == list ? 0 : list.size();
        }
    }

    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
