/*
 * Shows a banner slider on top of a three-page ViewPager holding VestHotItemFragment2, 3 and 4.
 * Tapping ll_city, ll_city_1 or ll_city_2 selects page 0, 1 or 2. Each page change gives the
 * matching indicator view main_color and turns the other two white. The banner gets one
 * placeholder slide whose tap only shows a toast. The inner PurseAdapter reads the page list and
 * shows and hides pages instead of detaching them.
 */
package com.gartatix.ml.vest.ui.fragment;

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

import com.gartatix.ml.bean.PicsWallBean;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.VestBaseFragment;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.DefaultSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：热门
 */
public class VestHotFragment extends VestBaseFragment {

    /**
     * Handed to ImmersionBar as the status bar view in initImmersionBar.
     */
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.vest_top_vp_banner)
    UserInfoBanner vest_top_vp_banner;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * viewCity1, viewCity2 and viewCity3 are the indicators for pages 0, 1 and 2.
     */
    @BindView(R.id.view_city_1)
    View viewCity1;
    @BindView(R.id.view_city_2)
    View viewCity2;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.view_city_3)
    View viewCity3;
    Unbinder unbinder;

    private Fragment itemFragment2, itemFragment3, itemFragment4;
    private PurseAdapter purseAdapter;
    /**
     * Page list in tab order. Indexes 0 to 2 must match the click ids in onViewClicked and the
     * indicator views.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topbar).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vest_fragment_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

        itemFragment2 = new VestHotItemFragment2();
        itemFragment3 = new VestHotItemFragment3();
        itemFragment4 = new VestHotItemFragment4();

        // The add order sets the page index: VestHotItemFragment2 is 0, 3 is 1 and 4 is 2.
        list.add(itemFragment2);
        list.add(itemFragment3);
        list.add(itemFragment4);

        // The child fragment manager ties the three pages to this fragment's lifecycle.
        purseAdapter = new PurseAdapter(getChildFragmentManager());
        vpContainer.setAdapter(purseAdapter);

        //添加页面change事件监听
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // onPageSelected is not fired for the first page shown after setAdapter, so the
                // starting indicator colors come from the layout. Indexes above 2 cannot occur
                // with three pages.
                if(position == 0){
                    viewCity1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                    viewCity2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewCity3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }else if(position == 1){
                    viewCity1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewCity2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                    viewCity3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }else if(position == 2){
                    viewCity1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewCity2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    viewCity3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs after the pager is set up, so the banner is filled once each time initView runs.
        updateImageSlider();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_city, R.id.ll_city_1, R.id.ll_city_2})
    public void onViewClicked(View view) {
        // Example: tapping ll_city_1 selects page 1. onPageSelected then colors viewCity2 with
        // main_color and turns the other two white.
        switch (view.getId()) {
            case R.id.ll_city:
                vpContainer.setCurrentItem(0);
                break;
            case R.id.ll_city_1:
                vpContainer.setCurrentItem(1);
                break;
            case R.id.ll_city_2:
                vpContainer.setCurrentItem(2);
                break;
        }
    }

    /**
     * The local list hides the page-list field. With the loop bound of 1 it holds one empty
     * PicsWallBean, so exactly one slide is built.
     */
    private void updateImageSlider() {
        List<PicsWallBean> list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            PicsWallBean picsWallBean = new PicsWallBean();
            list.add(picsWallBean);
        }

        List<BaseSliderView> sliders = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            // The slide shows vest_default_banner_1, with vest_default_banner used while empty or
            // on error, center-cropped. setAdIndex(i) tags it with its position, which is 0 here.
            sliderView.image(R.mipmap.vest_default_banner_1)
                    .empty(R.mipmap.vest_default_banner)
                    .error(R.mipmap.vest_default_banner)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // A tap only shows a toast; no navigation happens.
                            ToastUtils.showToast(getContext(), "正在建设中，敬请期待！");
                        }
                    })
                    .setAdIndex(i);
            sliders.add(sliderView);


        }
        // The banner starts with the one slide built above.
        vest_top_vp_banner.start(sliders);
    }


    @Override
    public void initData() {

    }

    /**
     * Same paging scheme as in VestFindFragment: fragments come from list by position, and the
     * kept FragmentManager runs separate show and hide transactions.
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
            // super finds or adds the fragment, and show reverses the hide done in destroyItem,
            // because that fragment stays attached.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super is not called, so the page is only hidden and keeps its view. The fragment is
            // looked up from list instead of object.
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // Returns 3 once initView has filled list, and 0 while it is empty.
            return list == null ? 0 : list.size();
        }
    }
}
