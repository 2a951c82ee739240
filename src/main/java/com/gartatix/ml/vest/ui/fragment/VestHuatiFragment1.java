/*
 * Shows a paged list of topic items held by VestHuatiPresenter, with pull-to-refresh,
 * footer-driven load-more and a loading, empty or error layout. The fragment is the presenter's
 * view: the presenter calls back showContent, showEmpty, showError, the notify methods, the footer
 * methods and the loading methods. initView builds the adapter from the presenter and wires the
 * listeners, and initData starts the first load. Pull-to-refresh only issues a request if more
 * than ten minutes have passed since the last one. A tapped item opens HuatiActivity after its
 * like count is replaced by any cached value.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.gartatix.ml.vest.bean.HuatiBean;
import com.gartatix.ml.vest.contract.FindRecomContract;
import com.gartatix.ml.vest.presenter.VestHuatiPresenter;
import com.gartatix.ml.vest.ui.HuatiActivity;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VestHuatiFragment1 extends BaseMVPFragment<FindRecomContract.IView, VestHuatiPresenter> implements FindRecomContract.IView {

    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    Unbinder unbinder;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private CommonAdapter<FindHotBean> findHotAdapter;
    private VestHuatiPresenter huatiPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vest_fragment_recommand, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initImmersionBar() {
    }


    /**
     * Created lazily and cached, so initView, initData and every listener share one presenter and
     * the data it holds.
     */
    @Override
    protected VestHuatiPresenter getPresenter() {
        if (huatiPresenter == null)
            huatiPresenter = new VestHuatiPresenter(mActivity, 1);
        return huatiPresenter;
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        // Stamping the first load here means a pull within ten minutes of opening issues no
        // request.
        refreshTime = System.currentTimeMillis();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        //设置RecyclerView为GridView样式
        rvRecom.setLayoutManager(new GridLayoutManager(mActivity,1));
        rvRecom.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dip2px(9,mActivity),false));
        //创建Adapter
        findHotAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter);
        rvRecom.setAdapter(adapter);
        //设置上拉加载监听
        rvRecom.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // Load-more is skipped while the footer is already loading, after it has reached
                // TheEnd, or during a pull refresh, so at most one of these requests is in flight
                // from this view.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvRecom);
                if(state == LoadingFooter.State.Loading) {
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
        //下拉刷新监听
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 10 * 60 * 1000 is 600000 ms. For a load at time t, a pull at t+5 min only stops
                // the spinner, while a pull at t+11 min refreshes and moves refreshTime to now.
                if (System.currentTimeMillis() - refreshTime > 10 * 60 * 1000) {
                    getPresenter().onRefresh();
                    refreshTime = System.currentTimeMillis();
                } else {
                    hideLoading();
                }
            }
        });
        //点击事件监听
        findHotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The cast assumes the presenter's items are HuatiBean. getLove is parsed with
                // Integer.parseInt, which throws on non-numeric text. If love is "12" and the
                // cache holds 13 for this id, the activity receives "13".
                HuatiBean huatiBean = (HuatiBean) getPresenter().getFindHotBean(position);
                huatiBean.setLove(getCacheDzNums(huatiBean.getId(),Integer.parseInt(huatiBean.getLove())) +"");
                HuatiActivity.start(mActivity,huatiBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

    }

    @Override
    public void showError() {
        // Retry shows loading and refreshes directly, bypassing the ten-minute check and leaving
        // refreshTime unchanged.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Resetting the footer to Normal lets the load-more guard pass again on the next scroll to
        // the end.
        RecyclerViewStateUtils.setFooterViewState(rvRecom, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, 50,
                LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Only toggles the spinner on a state change, so a spinner already started by the swipe
        // gesture is left as it is.
        if(!srl .isRefreshing()){
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing()){
            srl.setRefreshing(false);
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        findHotAdapter.notifyItemRangeInserted(positionStart,itemCount);
    }

    /**
     * Starts at 0 and is set by initData and by each refresh that actually runs.
     */
    private long refreshTime = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads the int stored under "id" followed by the id (for example "id42") in the private
     * "miban_cache" preferences, and returns dz when no value is stored.
     */
    public int getCacheDzNums(int id,int dz) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("miban_cache", Context.MODE_PRIVATE);
        int dzNum = sharedPreferences.getInt("id" + id, dz);
        return dzNum;
    }
}
