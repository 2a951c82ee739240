/*
 * Shows a pull-to-refresh, endlessly scrolling single-column list driven by a
 * VestFindRecomPresenter built with argument 3, with this fragment acting as that presenter's
 * view. initView sets up the list, the scroll listener that requests more pages, the time-based
 * refresh throttle and the click that opens a user profile, and initData shows the loading state
 * and requests the first page. The presenter calls back through the IView methods to switch the
 * empty layout, set the footer state and notify the adapter. refreshTime, written by initData and
 * by accepted pulls, decides whether a new pull reloads.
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

public class VestHotItemFragment4 extends BaseMVPFragment<FindRecomContract.IView, VestFindRecomPresenter> implements FindRecomContract.IView {
    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    /**
     * Set in onCreateView and released in onDestroyView, after which the three bound views are
     * null.
     */
    Unbinder unbinder;
    private CommonAdapter<FindHotBean> findHotAdapter;
    /**
     * Adds footer support around findHotAdapter; this wrapper is what the RecyclerView shows,
     * while change notices go to findHotAdapter.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private VestFindRecomPresenter findRecomPresenter;
    /**
     * Epoch milliseconds of the last load started by initData or by an accepted pull; 0 before
     * initData.
     */
    private long refreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vest_fragment_recommand, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Lazily builds the presenter once and reuses it, so adapter creation, page loading and the
     * bean lookup on click all go through one instance.
     */
    @Override
    protected VestFindRecomPresenter getPresenter() {
        if (findRecomPresenter == null) {
            findRecomPresenter = new VestFindRecomPresenter(mActivity,3);
        }
        return findRecomPresenter;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        // Stamping the time here makes the first pull after opening subject to the same throttle
        // as later pulls.
        refreshTime = System.currentTimeMillis();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        // One column makes the grid act as a vertical list while GridSpacingItemDecoration puts a
        // 9dp gap, converted to pixels, between rows.
        rvRecom.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rvRecom.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dip2px(9, mActivity), false));
        // This is the only assignment of findHotAdapter, so notifyData, notifyItemRangeInserted
        // and item clicks all need initView to have run.
        findHotAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter);
        rvRecom.setAdapter(adapter);
        rvRecom.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            //处理加载更多数据
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // Loading means a page request is still in flight and TheEnd means the presenter
                // reported the last page; in both cases this scroll asks for nothing.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvRecom);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }

                if (srl.isRefreshing()) {//防止上下刷新冲突
                    return;
                }
                // Reached only when the footer is in another state and no pull refresh is running.
                getPresenter().loadMoreData();
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Example: initData at t = 0 and a pull at 540000 ms give 540000, not above 600000, so
            // the spinner is just hidden; a pull at 610000 ms reloads and resets refreshTime.
            @Override
            public void onRefresh() {
                // only reload when the last refresh is more than 10 minutes old
                if (System.currentTimeMillis() - refreshTime > 600000L) {
                    getPresenter().onRefresh();
                    refreshTime = System.currentTimeMillis();
                } else {
                    // The spinner started on its own when the user pulled, so it has to be stopped
                    // here since no load was started.
                    hideLoading();
                }

            }
        });

        findHotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Assumes the presenter's item at this position is a VFindHotBean, else the cast
                // throws; its user id and fan and follow counts open the profile screen.
                VFindHotBean findHotBean = (VFindHotBean) getPresenter().getFindHotBean(position);
                VUserInfoActivity.start(findHotBean.getUserId(), mActivity,false,
                        findHotBean.getFansSum(),findHotBean.getFollowSum());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // False leaves long presses unconsumed.
                return false;
            }
        });

    }

    @Override
    public void showError() {
        // Retry goes straight to the presenter's refresh, ignoring the pull throttle and not
        // updating refreshTime.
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
        findHotAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        // Back in Normal, the footer no longer blocks onLoadNextPage.
        RecyclerViewStateUtils.setFooterViewState(rvRecom, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd blocks further page requests from scrolling until the footer is reset.
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, 50, LoadingFooter.State.TheEnd, null);
    }

    /**
     * The guard avoids calling setRefreshing when the spinner already shows.
     */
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
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Lets appended pages bind only their new rows instead of the full rebind notifyData
        // causes.
        findHotAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling it again would throw IllegalStateException from the binding's unbind.
        unbinder.unbind();
    }
}
