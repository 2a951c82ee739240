/*
 * Shows a two-column grid of HostItemBean entries with an optional banner header for VIP users,
 * and a locked panel with a VIP button for everyone else. FindHotPresenter loads the data and
 * calls back through FindHotContract.IView; the list, banner and footer states here follow those
 * calls. On every resume, onResume picks the locked or open panel and, when open, reloads the
 * first page. onHiddenChanged refreshes when the fragment is shown again. Location permission is
 * requested in initView, and the permission and location callbacks show or hide the prompt that
 * links to the app's system settings.
 */
package com.gartatix.ml.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.FindHotContract;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.presenter.FindHotPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.adapter.more.RecyclerViewUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.FindSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class LocalFragment extends BaseMVPFragment<FindHotContract.IView, FindHotPresenter> implements FindHotContract.IView,BaseSliderView.OnSliderClickListener {
    @BindView(R.id.vip_close_container)
    FrameLayout vCloseContainer;
    @BindView(R.id.vip_open_container)
    LinearLayout vOpenContainer;
    @BindView(R.id.loca_vip_btn)
    Button vipBtn;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.start_local)
    View start_local;
    boolean  isVip;
    View  headerView;
     /**
      * The banner view inside headerView; initView hands it srl, and onPause stops its auto-play.
      */
     UserInfoBanner  userInfoBanner;
    /**
     * Wraps findAdapter with header and footer rows, so RecyclerView positions are shifted by the
     * header count.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private CommonAdapter<HostItemBean> findAdapter;
    private FindHotPresenter findHotPresenter;
    Unbinder unbinder;
    /**
     * Copy of the last non-empty banner list; onSliderClick uses it to turn a slider's index into
     * a URL.
     */
    private List<FindBannerBean> bannerlist = new ArrayList<FindBannerBean>();

    public static LocalFragment newInstance(int type) {
        LocalFragment localFragment = new LocalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        localFragment.setArguments(bundle);
        return localFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The arguments reach the presenter here, before the views are bound, so type is set
        // before initView runs; onPause later logs it through getType.
        getPresenter().initExtra(getArguments());
        View view = inflater.inflate(R.layout.fragment_local, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Overridden with an empty body, so whatever the base class does here is skipped for this
     * fragment.
     */
    @Override
    protected void initImmersionBar() {
    }
    /**
     * Listener for the locked panel's button; it opens the VIP list screen.
     */
    private  View.OnClickListener  vipClickLi = view -> VipListActivity.startActivity(mActivity);
    @Override
    protected FindHotPresenter getPresenter() {
        if (findHotPresenter == null) {
            findHotPresenter = new FindHotPresenter(getActivity());
        }
        // The base-class field mFindPresenter is set on every call, so it holds the presenter only
        // after getPresenter has been called once.
        mFindPresenter=findHotPresenter;
        return findHotPresenter;
    }

    /**
     * Left empty: the first load starts from onResume for VIP users or from onHiddenChanged.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        vipBtn.setOnClickListener(vipClickLi);
        rvHot.setNestedScrollingEnabled(false);
        rvHot.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        findAdapter = getPresenter().initAdapter();
        // The RecyclerView gets the wrapper, which the header and footer helpers below act on,
        // while notifyData and notifyItemRangeInserted notify findAdapter directly.
        adapter = new HeaderAndFooterRecyclerViewAdapter(findAdapter);
        rvHot.setAdapter(adapter);
        // The banner header is made once here and attached when banners arrive.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_find, rvHot, false);
        userInfoBanner = headerView.findViewById(R.id.banner_hot);
        userInfoBanner.setSrl(srl);
        //下拉刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });
        findAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() { //点击事件
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //如果有HeaderView 相当于所有的pos都多了一个 getHeaderViewsCount
               int  pos = adapter.getHeaderViewsCount() == 0 ? position : position-1;
              // For example, with the banner header attached, a tap at position 3 looks up
              // presenter item 2; with no header, it looks up item 3. Only one is subtracted
              // because updateImageSlider removes the old header before adding one, which keeps at
              // most one header.
              MyInfoActivity.start( getPresenter().getFindHotBean(pos).getUserId(),mActivity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Asked each time the views are set up; the answer arrives through
        // onRequestPermissionsResult.
        PermissionUtils.requestLocationPermission(getActivity());

        start_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动设置Activity
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                // The package: URI opens this app's details page in system settings, where
                // location can be granted by hand after a refusal.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * 设置头部轮播数据源
     */
    @Override
    public void updateImageSlider(List<FindBannerBean> banners) {
        Log.e(banners == null ? "null" : banners.size() + "");
        if (banners != null && banners.size() > 0) {
            Log.e("有header");
            // Removing first keeps a single header when banners arrive again on a later refresh.
            RecyclerViewUtils.removeHeaderView(rvHot);
            RecyclerViewUtils. setHeaderView(rvHot, headerView);
            bannerlist.clear();
            // The copy lets slider clicks resolve URLs even if the caller's list changes later.
            bannerlist.addAll(banners);
            List<BaseSliderView> bannerList = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                FindSliderView textSliderView = new FindSliderView(mContext);
                textSliderView
                        .image(banners.get(i).getPic())
                        .empty(R.mipmap.defualt_banner)
                        .error(R.mipmap.defualt_banner)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this).setAdIndex(i);
                bannerList.add(textSliderView);
            }
             userInfoBanner.start(bannerList);
        } else {
            // A null or empty list removes the header, so item clicks use positions without the
            // one-step shift.
            RecyclerViewUtils. removeHeaderView(rvHot);
        }
    }
    @Override
    public void onSliderClick(BaseSliderView slider) {
        int pos = slider.getAdIndex();
        // Indexes outside bannerlist are ignored and open nothing.
        if (pos >= 0 && pos < bannerlist.size()) {
            X5WebViewActivity.start(mActivity, bannerlist.get(pos).getUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Media is released on every resume before the VIP state is checked.
        getPresenter().releaseMedia();
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        //更改会员状态
        if (userInfoBean.getIsVip() == 1 || userInfoBean.getIsSvip() == 1 || userInfoBean.getIsPlatinumVip()==1) {
            vOpenContainer.setVisibility(View.VISIBLE);
            vCloseContainer.setVisibility(View.GONE);
            emptyLayout.showLoading();
            // Any one of the three VIP flags equal to 1 unlocks the list; each resume then shows
            // the loading view and reloads the first page.
            getPresenter().loadData(true);
        }else {
            vOpenContainer.setVisibility(View.GONE);
            vCloseContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("findhot  onPause" + getPresenter().getType());
        // userInfoBanner is assigned only in initView, so it can still be null here.
        if (userInfoBanner != null) {
            userInfoBanner.stopAutoPlay();
        }
    }

    @Override
    public void showError() {
        // Retry shows the loading view and asks the presenter for the first page again.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().onRefresh();
            }
        });
    }
    @Override
    public void showEmpty() {
        emptyLayout.showEmpty();
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void notifyData() {
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        findAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void removeFooterView() {
        // Sets the footer back to its Normal state; the footer view itself is not removed.
        RecyclerViewStateUtils.setFooterViewState(rvHot, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // Loading footer while a page is requested; showFooterEndView switches it to TheEnd after
        // the last page.
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionGen, which calls the @PermissionSuccess or
        // @PermissionFail method whose requestCode matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.LOCATION_PERMISSION)
    public void onRequestSucess() {
        // On success the parent of start_local is hidden, which hides the whole settings prompt.
        AppLog.printDebug("请求定位权限成功————");
        ((ViewGroup) start_local.getParent()).setVisibility(View.GONE);
    }

    @PermissionFail(requestCode = PermissionUtils.LOCATION_PERMISSION)
    public void onRequestFail() {
        // On refusal the prompt is shown again and the list switches to its empty state.
        AppLog.printDebug("请求定位权限失败————");
        ((ViewGroup) start_local.getParent()).setVisibility(View.VISIBLE);
        showEmpty();
    }

    @Override
    public void noLocation() {
        // Records in the presenter that no location is available, then shows the prompt over an
        // empty list. hasLocation sets the flag back and hides the prompt, but it starts no load
        // of its own.
        com.gartatix.ml.util.log.Log.e("获取不到定位");
        ((ViewGroup) start_local.getParent()).setVisibility(View.VISIBLE);
        getPresenter().setIsLocation(false);
        showEmpty();
    }

    @Override
    public void hasLocation() {
        com.gartatix.ml.util.log.Log.e("获取到定位");
        ((ViewGroup) start_local.getParent()).setVisibility(View.GONE);
        getPresenter().setIsLocation(true);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.printDebug("find local onhiden__" + hidden);
        // When shown again, the spinner is turned on directly, since setRefreshing does not call
        // the refresh listener, and the presenter refreshes; when hidden, media is released.
        if (!hidden) {
            srl.setRefreshing(true);
            getPresenter().onRefresh();
        } else {
            getPresenter().releaseMedia();
        }
    }

}
