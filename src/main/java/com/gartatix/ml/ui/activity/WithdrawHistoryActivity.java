/*
 * Paged list of past withdrawals in a pull-to-refresh RecyclerView, driven by
 * WithdrawHistoryPresenter through the WithdrawHistoryContract.IView methods. The presenter
 * supplies the adapter and performs refreshes. It reports back through setNewData/addData, the
 * load-more state methods and showEmpty/showError/hideLoading. The SwipeRefreshLayout spinner and
 * the adapter's load-more switch act as paired state: showLoading() turns the spinner on and
 * load-more off, and hideLoading() reverses both. The view methods all use adapter, which
 * initView() creates.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.WithdrawHistoryBean;
import com.gartatix.ml.contract.WithdrawHistoryContract;
import com.gartatix.ml.presenter.WithdrawHistoryPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;

import java.util.List;

/**
 * 提现历史
 */

public class WithdrawHistoryActivity extends MVPBaseActivity<WithdrawHistoryContract.IView, WithdrawHistoryPresenter> implements WithdrawHistoryContract.IView {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Created lazily by getPresenter() and then reused, so initData(), the adapter, pull refresh
     * and retry all use one instance.
     */
    private WithdrawHistoryPresenter presenter;
    /**
     * Supplied by the presenter, which also fills it through this view's data methods.
     */
    private BaseQuickAdapter<WithdrawHistoryBean, BaseViewHolder> adapter;

    /**
     * Both views are inflated once in initView() against the list's parent without being attached.
     * Each is handed to the adapter when the presenter reports no data or an error.
     */
    private View emptyView, errorView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WithdrawHistoryPresenter getPresenter() {
        if (presenter == null) {
            presenter = new WithdrawHistoryPresenter(this);
        }
        return presenter;
    }

    @Override
    public void initData() {
        showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("提现明细");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        // Retry repeats the steps of initData(): spinner on, load-more off, then a presenter
        // refresh.
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getPresenter().onRefresh();
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off before a pull refresh so a page request cannot overlap
                // the reload. hideLoading() switches it back on.
                adapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });
    }

    @Override
    public void showError() {
        // The data is cleared first so the adapter shows its empty-view slot, which is then filled
        // with the error view.
        setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        // The spinner is only set when it is not already showing, which covers the case where a
        // pull gesture already started it.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        // Turns off a spinner started by either a pull or showLoading(), and re-enables paging in
        // both cases.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreEnd(boolean gotoFirst) {
        // gotoFirst is passed straight through to the adapter's own end-of-list handling.
        adapter.loadMoreEnd(gotoFirst);
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setNewData(List<WithdrawHistoryBean> data) {
        adapter.setNewData(data);
    }

    @Override
    public void addData(List<WithdrawHistoryBean> data) {
        adapter.addData(data);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_withdraw_history;
    }

    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
