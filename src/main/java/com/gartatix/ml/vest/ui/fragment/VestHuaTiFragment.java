/*
 * Hosts a two-page topic pager under a pair of tab headers, with an image banner on top. initView
 * fills the page list, attaches PurseAdapter and registers a page listener that restyles the tab
 * labels and indicator bars. Tapping a header only moves the pager, so the restyling is left to
 * that listener. Views are bound by ButterKnife in onCreateView and released in onDestroyView, so
 * initView and the listener can only touch them in between.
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

import com.gartatix.ml.bean.PicsWallBean;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.VestBaseFragment;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.DefaultSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;

import java.util.ArrayList;
import java.util.List;

public class VestHuaTiFragment extends VestBaseFragment {

    @BindView(R.id.vest_top_vp_banner)
    UserInfoBanner vest_top_vp_banner;
    @BindView(R.id.topbar)
    View topbar;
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
    Unbinder unbinder;
    private PurseAdapter purseAdapter;
    private List<Fragment> list = new ArrayList<>();
    private Fragment huatiFragment1;
    private Fragment huatiFragment2;
    private Fragment fragment_city3;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topbar)
                .init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vest_fragment_huati, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Page fragments are created once here and kept in list. PurseAdapter hands back these
        // same instances, so pager order is list order: index 0 is VestHuatiFragment1 and index 1
        // is VestHuatiFragment2.
        huatiFragment1 = new VestHuatiFragment1();
        list.add(huatiFragment1);
        huatiFragment2 = new VestHuatiFragment2();
        list.add(huatiFragment2);
        purseAdapter = new PurseAdapter(getChildFragmentManager());
        vpContainer.setAdapter(purseAdapter);
        // Sizes are in sp, as passed to setTextSize(float).
        fontMaxSize = 21;
        fontMinSize = 15;
        // setAdapter does not report the starting page to this listener, so the tab styling before
        // the first swipe or tap comes from the layout.
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets dark #141414 text at fontMaxSize and a main_color bar; the
                // other tab gets grey #797979 text at fontMinSize and a white bar. For page 0,
                // tvCity is 21sp and tvCity1 is 15sp.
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
        updateImageSlider();
    }

    /**
     * Assigned in initView before the listener is added, so onPageSelected reads 21 and 15 rather
     * than the default 0.
     */
    float fontMaxSize;
    float fontMinSize;

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionBar.statusBarDarkFont(true)
                .init();
    }

    /**
     * Each header only changes the current item; colours and sizes change when the page change
     * reaches onPageSelected.
     */
    @OnClick({R.id.ll_city, R.id.ll_city_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                vpContainer.setCurrentItem(0);
                break;
            case R.id.ll_city_1:
                vpContainer.setCurrentItem(1);
                break;

        }
    }

    /**
     * Serves the fragments already in list instead of creating new ones, and hides pages instead
     * of detaching them, so both fragments stay in the child FragmentManager with their views.
     */
    class PurseAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;

        public PurseAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super reuses the fragment already added for this position or adds getItem's
            // instance. The show commit undoes an earlier hide from destroyItem when the page
            // comes back into range.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super is not called, so the fragment is never detached. It is looked up in list,
            // which holds the same instance the pager was given.
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // list is set at declaration, so this is 0 before initView and 2 after it.
            return list == null ? 0 : list.size();
        }
    }

    private void updateImageSlider() {
        List<PicsWallBean> data = new ArrayList<>();
        // The loop runs once, so the banner gets exactly one slide.
        for (int i = 0; i < 1; i++) {
            PicsWallBean picsWallBean = new PicsWallBean();
            picsWallBean.setPicUrl("http://g.hiphotos.baidu.com/image/pic/item/5bafa40f4bfbfbed5572eb3875f0f736afc31f4a.jpg");
            data.add(picsWallBean);
        }
        List<BaseSliderView> imageContents = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            // Each slide shows vest_default_banner, falls back to default_header for the empty and
            // error states, crops to fill, has no click handler and carries its index as ad index.
            sliderView.image(R.mipmap.vest_default_banner)
                    .empty(com.gartatix.ml.R.mipmap.default_header)
                    .error(com.gartatix.ml.R.mipmap.default_header)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(null).setAdIndex(i);
            imageContents.add(sliderView);
        }
        vest_top_vp_banner.start(imageContents);
    }
}
