/*
 * Hosts a two-page message screen. A ViewPager shows a user-message fragment and a system-message
 * fragment, and two tab headers above it switch between the pages and are restyled to mark the
 * current one. ButterKnife binds the views in onCreateView and releases them in onDestroyView, and
 * initView needs those views to build the page list, the adapter and the page listener. Tab clicks
 * go through setCurrentItem, so swipes and clicks both reach the same onPageSelected styling.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.VestBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VestMsgFragment extends VestBaseFragment {


    /**
     * Page list shared with PurseAdapter; its order fixes the page indexes, 0 for user messages
     * and 1 for system messages.
     */
    private List<Fragment> list = new ArrayList<>();
    private Fragment userMessageFragment;
    private Fragment systemMessageFragment;
    private PurseAdapter purseAdapter;
    Unbinder unbinder;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_1)
    TextView tvCity1;
    @BindView(R.id.view_city_1)
    View viewCity1;
    @BindView(R.id.view_city_2)
    View viewCity2;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.topbar)
    View topbar;
    float fontMaxSize;
    float fontMinSize;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from the base class; topbar is handed to it as the status bar view,
        // with dark status bar text and icons.
        mImmersionBar
                .statusBarView(topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vest_fragment_msg, container, false);
        // The @BindView fields stay null until this call, and the returned Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        userMessageFragment = new VestUserMessageFragment();
        list.add(userMessageFragment);
        systemMessageFragment = new VestSystemMessageFragment();
        list.add(systemMessageFragment);
        // Nested pages need the child fragment manager, and PurseAdapter also uses it directly to
        // show and hide them.
        purseAdapter = new PurseAdapter(getChildFragmentManager());
        vpContainer.setAdapter(purseAdapter);
        // Text sizes for the selected and unselected tab; setTextSize takes these values in sp.
        fontMaxSize = 21;
        fontMinSize = 15;
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    viewCity1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                    viewCity2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                    tvCity1.setTextColor(Color.parseColor("#797979"));
                    tvCity1.setTextSize(fontMinSize);

                    tvCity.setTextColor(Color.parseColor("#141414"));
                    tvCity.setTextSize(fontMaxSize);
                } else if (position == 1) {
                    viewCity1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewCity2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                    tvCity.setTextColor(Color.parseColor("#797979"));
                    tvCity.setTextSize(fontMinSize);
                    tvCity1.setTextColor(Color.parseColor("#141414"));
                    tvCity1.setTextSize(fontMaxSize);
                } else if (position == 2) {
                    viewCity1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewCity2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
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

    /**
     * Serves fragments from the shared list and keeps pages alive by hiding and showing them
     * rather than detaching them as FragmentPagerAdapter would.
     */
    class PurseAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;

        public PurseAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base call reuses a fragment already added under this pager's tag or adds the one
            // from getItem, so it is shown here because destroyItem may have hidden it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        // Pages are only hidden, not removed, when they leave the pager
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Takes the fragment from the list by position, not from object, and skips the super
            // call, so the fragment stays attached.
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the header click listeners; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_city, R.id.ll_city_1})
    public void onViewClicked(View view) {
        // Each header maps to its page index; setCurrentItem fires onPageSelected when the page
        // actually changes, which restyles the tabs.
        switch (view.getId()) {
            case R.id.ll_city:
                vpContainer.setCurrentItem(0);
                break;
            case R.id.ll_city_1:
                vpContainer.setCurrentItem(1);
                break;
        }
    }

}
