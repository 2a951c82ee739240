/*
 * Shows a single-column list of recommended users that VestFindRecomPresenter loads, pages and
 * stores. initView wraps the presenter's adapter so a footer can be shown and wires endless
 * scrolling, pull-to-refresh and item taps. initData shows the overlay spinner, records the
 * request time and starts the first load. refreshTime is shared between initData and the refresh
 * listener, and it limits how often pull-to-refresh really reloads. Tapping a row opens the
 * user-info screen with that user's id and counts.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.VFindHotBean;
import com.gartatix.ml.vest.contract.FindRecomContract;
import com.gartatix.ml.vest.presenter.VestFindRecomPresenter;
import com.gartatix.ml.vest.ui.VUserInfoActivity;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VestHotItemFragment2 extends BaseMVPFragment<FindRecomContract.IView,VestFindRecomPresenter> implements FindRecomContract.IView{
    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    /**
     * Time in milliseconds of the last load request. It stays 0 until initData runs, after which
     * the throttle counts from the first load.
     */
    private long refreshTime = 0;
    private CommonAdapter<FindHotBean> findHotAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    Unbinder unbinder;

    private VestFindRecomPresenter findRecomPresenter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater,viewGroup,bundle);
        View view = layoutInflater.inflate(R.layout.vest_fragment_recommand, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected VestFindRecomPresenter getPresenter() {
        if (findRecomPresenter == null) {
            // The same instance is returned on every later call, so its data and paging state last
            // for the fragment's life.
            findRecomPresenter = new VestFindRecomPresenter(mActivity,1);
        }
        return findRecomPresenter;
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        // Recorded before loading starts, so a pull within ten minutes of the screen opening only
        // hides the spinner.
        refreshTime = System.currentTimeMillis();
        getPresenter().loadData(false);
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void initView() {
        rvRecom.setLayoutManager(new GridLayoutManager(mActivity,1));
        // The 9 dp gap is converted to pixels for the current screen density.
        rvRecom.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dip2px(9.0F, mActivity), false));
        findHotAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter);
        rvRecom.setAdapter(adapter);

        // Pages are requested only when the footer is neither Loading nor TheEnd and no pull
        // refresh is running, so load-more and refresh never overlap.
        rvRecom.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvRecom);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                if (srl.isRefreshing()) {
                    return;
                }
                getPresenter().loadMoreData();
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reload at most once every ten minutes
                if (System.currentTimeMillis() - refreshTime > 10 * 60 * 1000l) {
                    // The threshold is 10*60*1000 = 600000 ms. With the first load at t, a pull at
                    // t+300000 only hides the spinner, while a pull at t+600001 reloads and
                    // restarts the window from that moment.
                    getPresenter().onRefresh();
                    refreshTime = System.currentTimeMillis();
                } else {
                    // The swipe layout has already shown its spinner for the pull, so it must be
                    // hidden here or it would stay on.
                    hideLoading();
                }
            }
        });

        findHotAdapter.setOnItemClickListener(
                new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The presenter's item is cast to VFindHotBean; any other FindHotBean type
                        // would throw a ClassCastException here.
                        VFindHotBean findHotBean = (VFindHotBean)getPresenter().getFindHotBean(position);
                        VUserInfoActivity.start(findHotBean.getUserId(), mActivity, false,findHotBean.getFansSum(),findHotBean.getFollowSum());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                }
        );
    }

    @Override
    public void showError() {
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                // This retry reloads without updating refreshTime, so the pull-to-refresh window
                // still counts from the previous recorded load.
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
        // The call goes to the inner adapter, not the footer wrapper that the RecyclerView holds.
        findHotAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        RecyclerViewStateUtils.setFooterViewState(rvRecom, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // This view passes 50 and uses the setFooterViewState2 helper, whereas the video list
        // passes 10 to setFooterViewState.
        final int scrollDistance = 50;
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, scrollDistance, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        final int scrollDistance = 50;
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, scrollDistance, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Guarded so a repeated call leaves a running spinner as it is.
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
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        findHotAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvRecom, srl and emptyLayout, so the callbacks above must not run after
        // this point.
        unbinder.unbind();
    }


}
