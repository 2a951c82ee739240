/*
 * Shows a two-column grid of the gifts belonging to one user, with pull-to-refresh and paging as
 * the user scrolls down. The activity is the view half of a presenter pair. initView passes the
 * launching intent to the presenter and takes the grid adapter from it, and initData asks for the
 * first page. The presenter then calls back into the show, hide, notify and footer methods below.
 * The state of the footer on the RecyclerView decides whether reaching the bottom asks for another
 * page.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.GiftListContract;
import com.gartatix.ml.presenter.GiftListPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.GiftListAdapter;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.LoadingEmptyLayout;

/**
 * 礼物历史
 *
 */

public class GiftListActivity extends MVPBaseActivity<GiftListContract.IView, GiftListPresenter> implements GiftListContract.IView {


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
     * Created lazily by getPresenter, so always go through that method; this field is null until
     * the first call.
     */
    private GiftListPresenter giftListPresenter;

    /**
     * The inner grid adapter built by the presenter; notifyData refreshes this one directly.
     */
    private GiftListAdapter giftListAdapter;
    /**
     * Wraps the grid adapter so that RecyclerViewStateUtils has a footer slot below the items for
     * its loading and end states.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, pads the topbar view under it, and uses dark status
        // icons.
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 启动页面
     *
     * @param activity
     * @param userId   用户Id
     * @param nickname 用户昵称
     */
    public static void start(Activity activity, String userId, String nickname) {
        // Both extras are read back by the presenter in initExtra.
        Intent intent = new Intent(activity, GiftListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickname", nickname);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String userId) {
        // Sends no nickname extra at all, so a reader of "nickname" gets nothing for it.
        Intent intent = new Intent(activity, GiftListActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected GiftListPresenter getPresenter() {
        // One presenter per activity instance, reused by every later call.
        if (giftListPresenter == null) {
            giftListPresenter = new GiftListPresenter(this);
        }
        return giftListPresenter;
    }

    @Override
    public void initData() {
        // Switches the whole page to its loading state before the first request; the presenter
        // later moves it to content, empty or error.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        getPresenter().initExtra(getIntent());
        layoutTopbarTvTitle.setText("TA的礼物");
        // The decoration's first argument, 2, must match the span count here, or the spacing goes
        // out of step with the columns.
        rvHistory.setLayoutManager(new GridLayoutManager(this, 2));
        rvHistory.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(5f, this), false));
        giftListAdapter = getPresenter().initAdapter();
        // The wrapper, not the inner adapter, must be set on the RecyclerView, or the footer
        // states have nowhere to show.
        adapter = new HeaderAndFooterRecyclerViewAdapter(giftListAdapter);
        rvHistory.setAdapter(adapter);
        rvHistory.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // Three guards: no request while the footer is already Loading, none once it shows
                // TheEnd, and none while a pull-to-refresh runs, so only one load is in flight at
                // a time.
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
                // Pull-to-refresh goes through the presenter's onRefresh rather than loadData.
                getPresenter().onRefresh();
            }
        });
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_giftlist;
    }

    @Override
    public void showError() {
        //显示错误界面
        emptyLayout.showError("", new View.OnClickListener() {
            // Tapping the error view puts the page back to loading and retries through onRefresh.
            @Override
            public void onClick(View view) {
                //重新加载数据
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

        giftListAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        // Setting the footer back to Normal clears the Loading or TheEnd guard in onLoadNextPage,
        // so scrolling can request pages again.
        RecyclerViewStateUtils.setFooterViewState(rvHistory, LoadingFooter.State.Normal);

    }

    @Override
    public void showFooterLoadingView() {
        // While the footer is Loading, the scroll listener ignores further page requests.
        RecyclerViewStateUtils.setFooterViewState(GiftListActivity.this, rvHistory, 10, LoadingFooter.State.Loading, null);

    }

    @Override
    public void showFooterEndView() {
        // TheEnd stops all further paging until removeFooterView resets the footer.
        RecyclerViewStateUtils.setFooterViewState(GiftListActivity.this, rvHistory, 10, LoadingFooter.State.TheEnd, null);

    }

    @Override
    public void showLoading() {

        // Only starts the spinner if it is not already turning, so repeated calls are harmless.
        if (!srl.isRefreshing()) srl.setRefreshing(true);

    }

    @Override
    public void hideLoading() {
        // Only stops the spinner if it is turning; this also ends the refresh guard used by the
        // scroll listener.
        if (srl.isRefreshing()) srl.setRefreshing(false);
    }

    @OnClick({R.id.layout_topbar_iv_left})
    public void onViewClicked(View view) {
        // Only the back icon is wired here, and it closes the screen.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
        }
    }
}
