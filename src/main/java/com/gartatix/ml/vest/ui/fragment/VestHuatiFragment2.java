/*
 * Shows a single-column, pull-to-refresh, endlessly scrolling list whose rows come from the
 * presenter's adapter. That adapter is wrapped so a loading footer can be appended. Views are
 * bound in onCreateView and cleared in onDestroyView, so the bound fields are usable only between
 * those two calls. The presenter loads pages and calls back into the view methods here to switch
 * the empty/error/content overlay, toggle the swipe spinner, set the footer state and notify the
 * adapter. Scrolling to the end asks for another page, while a pull refresh is throttled by the
 * time of the last full load.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.content.Context;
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

public class VestHuatiFragment2 extends BaseMVPFragment<FindRecomContract.IView, VestHuatiPresenter> implements FindRecomContract.IView {
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    Unbinder unbinder;
    private CommonAdapter<FindHotBean> findHotAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Created lazily by getPresenter so every caller shares one instance.
     */
    private VestHuatiPresenter huatiPresenter;
    /**
     * Time in milliseconds of the last full load; the refresh listener compares against it to
     * throttle reloads.
     */
    private long refreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.vest_fragment_recommand, container,false);
        // Keep the Unbinder so onDestroyView can null the bound views once the layout is gone.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void initImmersionBar() {
    }
    @Override
    protected VestHuatiPresenter getPresenter() {
        if(huatiPresenter == null){
            // The second constructor argument is passed through unchanged; its meaning lives in
            // VestHuatiPresenter.
            huatiPresenter = new VestHuatiPresenter(mActivity,2);
        }
        return huatiPresenter;
    }


    @Override
    public void initData() {
        // The overlay starts in its loading state until the presenter calls showContent, showEmpty
        // or showError.
        emptyLayout.showLoading();
        // Stamps the first load so a pull within the next ten minutes does not fetch again.
        refreshTime = System.currentTimeMillis();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        rvRecom.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rvRecom.addItemDecoration(new GridSpacingItemDecoration(1,DensityUtil.dip2px(9,mActivity),false));
        // The presenter builds the row adapter, so the data it holds and the adapter stay in step;
        // the header/footer wrapper lets RecyclerViewStateUtils add the footer row.
        findHotAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter);
        rvRecom.setAdapter(adapter);
        rvRecom.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // Skip while a page is in flight, after the last page, or during a pull refresh,
                // so only one request runs at a time.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvRecom);
                if(state == LoadingFooter.State.Loading) {
                    return;
                }

                if(state == LoadingFooter.State.TheEnd) {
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
                // 600000 ms is ten minutes; for example, a pull five minutes after the last load
                // gives 300000, which is not greater, so the spinner is stopped and nothing is
                // fetched.
                if(System.currentTimeMillis() - refreshTime > 600000) {
                    getPresenter().onRefresh();
                    // The stamp is reset only when a refresh actually runs.
                    refreshTime = System.currentTimeMillis();
                }else {
                    hideLoading();
                }
            }
        });

        findHotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Assumes the presenter's item at this position is a HuatiBean; the cast fails
                // otherwise.
                HuatiBean findHotBean = (HuatiBean) getPresenter().getFindHotBean(position);
                // getLove must hold a decimal integer or parseInt throws; the parsed value is the
                // fallback when no cached count exists for this id.
                findHotBean.setLove("" + getCacheDzNums(findHotBean.getId(), Integer.parseInt(findHotBean.getLove())));
                HuatiActivity.start(mActivity,findHotBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showError() {
        // Retry resets the overlay to loading and refreshes directly, bypassing the ten-minute
        // throttle.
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
        // Setting the footer back to Normal lets the scroll listener request pages again.
        RecyclerViewStateUtils.setFooterViewState(rvRecom , LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd makes onLoadNextPage return early, so no further pages are requested until the
        // footer state changes.
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvRecom, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The guards make showLoading and hideLoading safe to call whatever the spinner's current
        // state.
        if(!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if(srl.isRefreshing()) {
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
        unbinder.unbind();
    }

    /**
     * 获取点赞数量
     */
    public int getCacheDzNums(int position, int def){
        // Reads a private shared-preferences file under the key "id" followed by the given value,
        // returning def when that key is absent.
        return getContext().getSharedPreferences("miban_cache", Context.MODE_PRIVATE).getInt("id" + position, def);
    }
}
