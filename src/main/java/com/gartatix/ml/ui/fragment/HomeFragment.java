/*
 * Hosts the home screen's two video lists as child fragments in one container and switches between
 * them from two tabs in a title bar. initFragment creates both fragments and keeps them in list,
 * and current holds the index of the visible one. changeFragment shows or adds the chosen fragment
 * and hides the old one, while changeBar restyles the tabs and posts the tab on the EventBus. Tab
 * taps also post a list flag and stop all video before switching, and hiding this whole fragment
 * stops video too.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.event.HomeTabEvent;
import com.gartatix.ml.event.VideoListFlagEvent;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_fl_container)
    FrameLayout homeFlContainer;
    @BindView(R.id.home_tv_tuijian)
    TextView homeTvTuijian;
    @BindView(R.id.home_tv_zuixin)
    TextView homeTvZuixin;
    @BindView(R.id.home_bar)
    RelativeLayout homeBar;
    @BindView(R.id.home_shade)
    ImageView homeShade;
    @BindView(R.id.home_view1)
    View homeView1;
    Unbinder unbinder;


    private Fragment videoRecommenfFragment;
    private Fragment videoNewFragment;

    /**
     * Index 0 holds the list made with newInstance(1) and index 1 the one made with
     * newInstance(2). changeFragment reads both by index.
     */
    private List<Fragment> list = new ArrayList<>();

    /**
     * Index into list of the fragment on screen. It starts at 0 to match the fragment that
     * initFragment adds.
     */
    private int current = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(homeBar).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // changeBar posts a HomeTabEvent(0) here, before the child fragments exist.
        changeBar(0);
        initFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // On becoming visible the status-bar font is applied again: dark when current is 2 or
            // 3, light for any other index.
            if (current == 2 || current == 3) {
                mImmersionBar.statusBarDarkFont(true).init();
            } else {
                mImmersionBar.statusBarDarkFont(false).init();
            }
        } else {
            // Being hidden stops every video player, so nothing keeps playing behind another
            // screen.
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initFragment() {
        videoRecommenfFragment = VideoListFragment.newInstance(1);
        videoNewFragment = VideoListFragment.newInstance(2);
        list.add(videoRecommenfFragment);
        list.add(videoNewFragment);
        // Only the first list is attached now. The second is added the first time changeFragment
        // selects it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(R.id.home_fl_container, videoRecommenfFragment);
        transaction.commit();
    }

    /**
     * id must be 0 or 1, because list.get throws for any other index. For example, with current 0
     * and id 1, the second list is not yet added, so it is added and the first is hidden. A later
     * switch back finds the first already added and only toggles visibility.
     */
    public void changeFragment(int id) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment f = list.get(id);
        Fragment lastFragmenr = list.get(current);
        if (f.isAdded()) {
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // at the cost of losing it if the activity is restored.
            transaction.show(f).hide(lastFragmenr).commitAllowingStateLoss();
        } else {
            transaction.add(R.id.home_fl_container, f).hide(lastFragmenr).commitAllowingStateLoss();
        }
        current = id;
    }

    /**
     * Type 0 makes the first tab white at 18sp and the second trans_85_white at 16sp, and type 1
     * swaps them. Any other type leaves the styles alone but still posts the event.
     */
    public void changeBar(int type) {
        if (type == 0) {
            homeTvTuijian.setTextColor(getResources().getColor(R.color.white));
            homeTvZuixin.setTextColor(getResources().getColor(R.color.trans_85_white));
            homeTvTuijian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            homeTvZuixin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            homeBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            homeShade.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            homeTvTuijian.setTextColor(getResources().getColor(R.color.trans_85_white));
            homeTvZuixin.setTextColor(getResources().getColor(R.color.white));
            homeTvTuijian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            homeTvZuixin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            homeBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            homeShade.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new HomeTabEvent(type));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.home_tv_tuijian, R.id.home_tv_zuixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_tv_tuijian:
                // Tapping the tab that is already active does nothing. Otherwise the flag event
                // and the video release happen before the switch and the restyle.
                if (current != 0) {
                    EventBus.getDefault().post(new VideoListFlagEvent(1));
                    GSYVideoManager.releaseAllVideos();
                    changeFragment(0);
                    changeBar(0);
                }
                break;
            case R.id.home_tv_zuixin:
                if (current != 1) {
                    EventBus.getDefault().post(new VideoListFlagEvent(2));
                    GSYVideoManager.releaseAllVideos();
                    changeFragment(1);
                    changeBar(1);
                }
                break;
        }
    }
}
