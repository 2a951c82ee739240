/*
 * Hosts three tabs in a ViewPager, each a Community2Fragment built with a different integer
 * argument, and ties a sliding tab strip to that pager. initView fills the shared fragment list,
 * sets FindAdapter on the pager and starts on the middle tab. Each page selection sends one
 * analytics event chosen by the page index. FindAdapter shows and hides the same fragment
 * instances rather than letting pages leave the manager. Three top icons either open a web page
 * whose address is read from stored preferences or post an integer on EventBus.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UMUtils;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.util.tablayout.listener.OnTabSelectListener;
import com.gartatix.ml.util.x5.X5WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Community3Fragment extends BaseFragment {
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    Unbinder unbinder;
    /**
     * Titles pair with the list by index: "关注" is the instance built with 2, "发现" the one built
     * with 1 and "附近" the one built with 3, so the order of the adds in initView decides this.
     */
    private final String[] mTitles = {
            "关注", "发现", "附近"
    };
    @BindView(R.id.stl)
    CustomSlidingTabLayout stl;
    @BindView(R.id.topbar)
    View topbar;
    /**
     * Page order of the pager; getItem and destroyItem both index into it, so its entries must not
     * be reordered after the adapter is set.
     */
    private List<Fragment> list = new ArrayList<>();

    private Fragment fragment_concern;
    private Fragment fragment_find;
    private Fragment fragment_city;

    private FindAdapter findAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topbar is given to the immersion bar as the status bar view, and the status bar text is
        // drawn dark.
        mImmersionBar.statusBarView(topbar).statusBarDarkFont(true).init();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community3, container, false);
        // Kept so onDestroyView can release the bound views; calling unbind twice throws.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // The argument given to newInstance is separate from the tab position, e.g. position 0
        // holds the instance made with 2.
        fragment_concern = Community2Fragment.newInstance(2);
        fragment_find = Community2Fragment.newInstance(1);
        fragment_city = Community2Fragment.newInstance(3);
        list.add(fragment_concern);
        list.add(fragment_find);
        list.add(fragment_city);

        // Child fragment manager, so the three pages belong to this fragment and not to the
        // activity.
        findAdapter = new FindAdapter(getChildFragmentManager());
        vpContainer.setAdapter(findAdapter);
        stl.setViewPager(vpContainer, mTitles);
        // Index 1 selects the middle title, so the list and the titles must each hold at least two
        // entries.
        stl.setCurrentTab(1);
        // Both callbacks are empty, so selecting or reselecting a tab adds nothing beyond the tab
        // layout's own handling.
        stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page index to an event name; any index other than 0, 1 or 2 falls to
                // default and sends nothing.
                switch (position) {
                    case 0:
                        UMUtils.onEvent(mContext, "community_concern");
                        break;
                    case 1:
                        UMUtils.onEvent(mContext, "community_find");
                        break;
                    case 2:
                        UMUtils.onEvent(mContext, "community_local");
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Inner class so getItem, destroyItem and getCount can read the outer list directly.
     */
    class FindAdapter extends FragmentPagerAdapter {

        /**
         * Stored copy of the manager passed to super, needed for the show and hide transactions
         * below.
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
            // super reuses the fragment already in the manager for this position or adds the one
            // from getItem; it is then shown in case destroyItem hid it earlier.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super is not called, so the fragment stays in the manager and is only hidden,
            // keeping its view and state; the fragment is taken from the list by position, not
            // from the object argument.
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // Zero until initView fills the list, three afterwards.
            return list == null ? 0 : list.size();
        }
    }

    @OnClick({R.id.nav_game_img, R.id.nav_encounter_img, R.id.nav_bb_img})
    public void onViewClicked(View view) {
        // Stays null for the encounter icon, so only that case posts an event without opening a
        // page.
        String webUrl = null;
        switch (view.getId()) {
            case R.id.nav_game_img:
                // The default is non-null, so tapping this icon always starts the web activity,
                // whether or not the preference is stored.
                webUrl = (String) SPUtils.getParam("gameHall2",  "");
                break;
            case R.id.nav_encounter_img:
                // Posts the boxed Integer 2 on the default bus; only subscribers taking an Integer
                // receive it.
                EventBus.getDefault().post(2);
                break;
            case R.id.nav_bb_img:
                webUrl = (String) SPUtils.getParam("xunxunBaby",  " ");
                break;
        }
        if (webUrl != null) {
            X5WebViewActivity.start(getActivity(), webUrl);
        }
    }
}
