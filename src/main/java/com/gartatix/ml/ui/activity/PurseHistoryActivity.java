/*
 * Shows the wallet history as a paged list with pull-to-refresh, and leaves loading and paging to
 * PurseHistoryPresenter through the PurseHistoryContract.IView methods. initView wraps the
 * presenter's adapter in a header-and-footer adapter so that a loading or end footer can appear
 * below the items. It also routes the scroll-to-end and pull-down gestures to the presenter.
 * initData shows the loading state and asks for the first page. The presenter then drives the
 * screen through the content, empty, error, footer and spinner methods.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.PurseHistoryContract;
import com.gartatix.ml.presenter.PurseHistoryPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.PurseHistoryAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class PurseHistoryActivity extends MVPBaseActivity<PurseHistoryContract.IView, PurseHistoryPresenter> implements PurseHistoryContract.IView {


    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Created lazily by getPresenter so that one instance serves every call.
     */
    private PurseHistoryPresenter purseHistoryPresenter;
    private PurseHistoryAdapter purseHistoryAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_purse_history;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PurseHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the presenter on first use and returns that same instance afterwards, so the adapter,
     * the paging calls and the refresh calls all share its state.
     */
    @Override
    protected PurseHistoryPresenter getPresenter() {
        if (purseHistoryPresenter == null) {
            purseHistoryPresenter = new PurseHistoryPresenter(this);
        }
        return purseHistoryPresenter;
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();

        // false is passed to the presenter as given.
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("钱包明细");

        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        purseHistoryAdapter = getPresenter().initAdapter();
        // The presenter's adapter holds the rows, and this wrapper adds the footer that
        // RecyclerViewStateUtils switches between states.
        adapter = new HeaderAndFooterRecyclerViewAdapter(purseHistoryAdapter);
        rvHistory.setAdapter(adapter);

        rvHistory.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // The next page is skipped while a page is already loading, once the end footer is
                // showing, or while a pull-to-refresh is running, so pages are not requested twice
                // or out of order.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvHistory);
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
                getPresenter().onRefresh();
            }
        });
    }

    @Override
    public void showError() {
        // The retry button shows the loading view again and restarts from the first page through
        // onRefresh.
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
        // Notifies the inner adapter that holds the rows, not the footer wrapper.
        purseHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        // Setting the footer back to Normal lets the scroll listener request the next page again.
        RecyclerViewStateUtils.setFooterViewState(rvHistory, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState(this, rvHistory, 10, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // With the footer at TheEnd, the scroll listener stops asking for further pages.
        RecyclerViewStateUtils.setFooterViewState(this, rvHistory, 10, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Both spinner methods check the current state first, so they can be called repeatedly
        // without restarting the animation.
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

    @OnClick({R.id.layout_topbar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
