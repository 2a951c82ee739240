/*
 * Shows a pull-to-refresh, paged list of hot items under an optional banner header, driven by
 * FindHotPresenter through the FindHotContract.IView callbacks below. initView wraps the
 * presenter's adapter in a header/footer adapter and installs the banner header, an endless-scroll
 * listener and a refresh listener. initData shows the loading layout and asks the presenter for
 * the banner and the first page. The presenter then calls back to update the banner, list rows,
 * footer state, refresh spinner and empty/error layouts. Banner autoplay follows onResume/onPause,
 * and the ButterKnife bindings are released in onDestroyView.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.contract.FindHotContract;
import com.gartatix.ml.presenter.FindHotPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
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

/**
 * Function: 热门
 */
public class OldFindHotFragment extends BaseMVPFragment<FindHotContract.IView,FindHotPresenter> implements FindHotContract.IView,BaseSliderView.OnSliderClickListener {

    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private CommonAdapter<HostItemBean> findAdapter;

    /**
     * Copy of the latest non-empty banner list; onSliderClick maps a slider's ad index back into
     * it to find the URL to open.
     */
    private List<FindBannerBean>bannerlist = new ArrayList<>();//banner显示的数据
    /**
     * Created lazily by getPresenter, so every caller here shares one presenter instance.
     */
    private FindHotPresenter findHotPresenter;
    UserInfoBanner userInfoBanner;
    /**
     * Header view inflated once in initView and re-attached by updateImageSlider whenever banner
     * data arrives.
     */
    View view;
    Unbinder unbinder;
    /**
     * The type is stored only in the arguments bundle, which onCreateView hands to the presenter
     * through initExtra.
     */
    public static OldFindHotFragment newInstance(int type) {
        OldFindHotFragment fragment = new OldFindHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // The presenter receives the arguments before the layout is inflated or any data is
        // requested.
        getPresenter().initExtra(getArguments());
        View view = inflater.inflate(R.layout.fragment_find_hot, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected FindHotPresenter getPresenter() {
        if (findHotPresenter == null) {
            findHotPresenter = new FindHotPresenter(getActivity());
        }
        return findHotPresenter;
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        getPresenter().loadBanner();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        rvHot.setNestedScrollingEnabled(false);
        rvHot.setLayoutManager(new LinearLayoutManager(mActivity));
        findAdapter = getPresenter().initAdapter();
        // The wrapper lets a header and a loading footer sit around findAdapter's rows, so wrapper
        // positions include the header.
        adapter = new HeaderAndFooterRecyclerViewAdapter(findAdapter);
        rvHot.setAdapter(adapter);
        // Inflated against rvHot without attaching, so it gets RecyclerView layout params;
        // setHeaderView attaches it.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_header_find,rvHot,false);
        userInfoBanner = view.findViewById(R.id.banner_hot);
        userInfoBanner.setSrl(srl);
        RecyclerViewUtils.setHeaderView(rvHot,view);
        //滚动监听
        rvHot.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                Log.e("onLoadNextPage");
                // Paging is skipped while a page is already loading, after the footer reached
                // TheEnd, or during a pull refresh, so at most one load runs at a time.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvHot);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }

                if(srl.isRefreshing()){
                    return;
                }

                getPresenter().loadMoreData();
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });

        findAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With a header present, the position is shifted down by one before asking the
                // presenter; e.g. tapping position 3 under the banner reads presenter item 2.
                String userId = getPresenter().getFindHotBean(adapter.getHeaderViewsCount() != 0 ? position - 1 : position).getUserId();
                MyInfoActivity.start(userId,mActivity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void hasLocation() {

    }

    @Override
    public void noLocation() {

    }

    /**
     * A non-empty list replaces bannerlist and rebuilds one slider per entry; a null or empty list
     * removes the header so no blank banner shows.
     */
    @Override
    public void updateImageSlider(List<FindBannerBean> list) {
        // Logs the size, or null when no list was delivered, before the branch below.
        Log.e(""+(list!=null ? list.size() : null));
        if(list!=null && list.size()>0){
            //有headerView
            Log.e("有header");
            // Removing and then re-adding the same view covers both an earlier update that removed
            // the header and one that left it attached.
            RecyclerViewUtils.removeHeaderView(rvHot);
            RecyclerViewUtils.setHeaderView(rvHot,view);
            bannerlist.clear();
            bannerlist.addAll(list);
            List<BaseSliderView> urls = new ArrayList<>();
            //添加网络轮播
            for (int i = 0; i < list.size(); i++) {
                FindSliderView textSliderView = new FindSliderView(mContext);
                textSliderView.image(list.get(i).getPic())
                        .empty(R.mipmap.defualt_banner)
                        .error(R.mipmap.defualt_banner)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this)
                        .setAdIndex(i);
                urls.add(textSliderView);
            }
            userInfoBanner.start(urls);
        }else{
            //删除headerview
             RecyclerViewUtils.removeHeaderView(rvHot);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The index is checked against the current bannerlist, so a slider with no matching entry
        // opens nothing.
        if(slider.getAdIndex()>=0 && slider.getAdIndex()<bannerlist.size()){
            X5WebViewActivity.start(mActivity,bannerlist.get(slider.getAdIndex()).getUrl());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e("findhot  onResume"+getPresenter().getType());
        // userInfoBanner is only assigned in initView, hence the null checks here and in onPause.
        if(userInfoBanner!=null){
            userInfoBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("findhot  onPause"+getPresenter().getType());
        if(userInfoBanner!=null){
            userInfoBanner.stopAutoPlay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showError() {
        // Retrying shows the loading layout again and goes through the presenter's refresh path.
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
        // Notifies the inner adapter, so positionStart counts presenter items rather than wrapper
        // rows.
        findAdapter.notifyItemRangeInserted(positionStart,itemCount);
    }

    @Override
    public void removeFooterView() {
        // The footer is set to Normal rather than removed, which lets onLoadNextPage request pages
        // again.
        RecyclerViewStateUtils.setFooterViewState(rvHot, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // Loading here, and TheEnd in showFooterEndView, are the footer states onLoadNextPage
        // checks to stop paging.
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Only changes the spinner when its state differs; hideLoading mirrors this.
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
        // After unbind the bound view fields are null, so no view callback may touch them later.
        unbinder.unbind();
    }
}
