/*
 * Hosts a ViewPager of child fragments under a top bar padded for the status bar; initView adds a
 * single VestFindCityFragment page. The page list is filled in initView and read by the inner
 * PurseAdapter, which shows and hides its fragments instead of detaching them. Tapping ll_city
 * jumps to page 0, and each page change recolors tvCity. initData does nothing, so loading is left
 * to the child page.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 类描述：发现
 */
public class VestFindFragment extends VestBaseFragment {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    Unbinder unbinder;

    private Fragment cityFragment;
    private PurseAdapter purseAdapter;
    /**
     * Backing list for PurseAdapter. It must be filled before setAdapter, because getCount reads
     * its size.
     */
    private List<Fragment> list = new ArrayList<>(1);
    private int current = 0;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passes topbar2 to ImmersionBar as the status bar view, then applies the settings with
        // init.
        mImmersionBar.statusBarView(R.id.topbar2).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vest_fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

        // Only one page is created; the list's initial capacity of 1 matches it.
        cityFragment = new VestFindCityFragment();

        list.add(cityFragment);

        // Using the child fragment manager ties the pages to this fragment's lifecycle.
        purseAdapter = new PurseAdapter(getChildFragmentManager());
        vpContainer.setAdapter(purseAdapter);

        //添加页面change事件监听
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 paints tvCity white; any other index gets the fixed color parsed below.
                if (position == 0) {
                    tvCity.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    tvCity.setTextColor(Color.parseColor("#FFDDED"));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar text is applied again on each resume, not only once in initImmersionBar.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_city})
    public void onViewClicked(View view) {
        // Only ll_city is routed here; the id check still limits the jump to that view.
        if (view.getId() == R.id.ll_city) {
            vpContainer.setCurrentItem(0);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Serves pages from list by position. It keeps the FragmentManager so it can run its own show
     * and hide transactions.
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
            // super finds or adds the fragment. The extra show undoes any earlier hide from
            // destroyItem, because that fragment stays attached.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = list.get(position);
            // super is not called, so the page is hidden but not detached and keeps its view. The
            // fragment is looked up from list rather than taken from object.
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // Reports 0 when list is null; list is created at declaration, so this is normally its
            // size.
            return list == null ? 0 : list.size();
        }
    }

}
