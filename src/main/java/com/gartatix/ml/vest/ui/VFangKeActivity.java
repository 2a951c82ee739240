/*
 * Shows the list of people who visited the user, titled 我的访客, in a swipe-to-refresh RecyclerView
 * that VestFangkePresenter fills and pages. The presenter calls back through the
 * FangkeContract.IView methods here to switch between loading, empty, error and content states, to
 * drive the refresh spinner and the paging footer, and to notify the adapter. initView takes the
 * item adapter from the presenter and wires the paging, refresh and item-click listeners, and
 * initData starts the first load. Non-VIP users see the list beneath a BlurringView overlay with
 * llFeng shown, and VIP users see it without either.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.contract.FangkeContract;
import com.gartatix.ml.vest.presenter.VestFangkePresenter;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;
import com.gartatix.ml.vest.view.BlurringView;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class VFangKeActivity extends MVPBaseActivity<FangkeContract.IView, VestFangkePresenter> implements FangkeContract.IView {


    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.rv_concern)
    RecyclerView rvConcern;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.ll_feng)
    LinearLayout llFeng;
    @BindView(R.id.tv_payvip)
    TextView tvPayvip;
    @BindView(R.id.blurring_view)
    BlurringView blurringView;

    //适配器
    private FangKeAdapter fangKeAdapter;

    // 带加载更多底部的包装适配器
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Created lazily, so read it through getPresenter, since this field may still be null.
     */
    private VestFangkePresenter fangkePresenter;
    /**
     * Visitor count shown in the header text, read from the launch intent, and 0 when the extra is
     * absent.
     */
    private int num = 0;
    /**
     * Decides in initView and blur whether the overlay and llFeng appear; it is false when the
     * extra is missing.
     */
    private boolean isVip = false;

    /**
     * The extras are put under "num" and "isVip", the same keys initView reads back.
     */
    public static void start(int num, boolean isVip, Activity activity) {
        Intent intent = new Intent(activity, VFangKeActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("isVip", isVip);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, uses the R.id.topbar view to occupy the space under
        // it, and switches the status-bar content to a dark font.
        mImmersionBar.
                transparentStatusBar().
                statusBarView(R.id.topbar).
                statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Shows the loading state before the first request; showContent, showEmpty or showError
        // replace it when the presenter answers.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        num = getIntent().getIntExtra("num", 0);
        isVip = getIntent().getBooleanExtra("isVip", false);
        // For VIP users the overlay is removed from view; otherwise BlurringView is given
        // rvConcern as the view it blurs.
        if (isVip) {
            llFeng.setVisibility(View.GONE);
            blurringView.setVisibility(View.GONE);
        } else {
            llFeng.setVisibility(View.VISIBLE);
            blurringView.setVisibility(View.VISIBLE);
            blurringView.setBlurredView(rvConcern);
        }

        // For example, num 5 produces 过去5个人来看过你.
        tvPeopleNum.setText("过去" + num + "个人来看过你");

        layoutTopbarTvTitle.setText("我的访客");
        rvConcern.setLayoutManager(new LinearLayoutManager(this));
        // The item adapter comes from the presenter, which holds the data. It is wrapped so that a
        // loading footer can follow the items.
        fangKeAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(fangKeAdapter);
        rvConcern.setAdapter(adapter);

        // Paging guard: the next page is requested only when the footer is neither Loading nor
        // TheEnd and no pull-to-refresh is running, so scrolling during a refresh or after the
        // last page does nothing.
        rvConcern.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvConcern);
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
        fangKeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position comes from the item adapter's own listener and indexes the
                // presenter's list to get the user id passed to VUserInfoActivity.
                VUserInfoActivity.start(getPresenter().getFangKeBean(position).getUserId(),VFangKeActivity.this,false,0,0);  }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        llFeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected VestFangkePresenter getPresenter() {
        // Created on the first call and then reused, so the adapter and every callback share one
        // presenter.
        if (fangkePresenter == null) {
            fangkePresenter = new VestFangkePresenter(this);
        }
        return fangkePresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_fang_ke;
    }

    @Override
    public void showError() {
        // The error view gets an empty message; retry switches back to loading and reloads through
        // onRefresh rather than loadData.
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
        fangKeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        fangKeAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void blur() {
        // VIP users never get the overlay, so there is nothing to show or redraw.
        if (isVip) {
            return;
        }
        llFeng.setVisibility(View.VISIBLE);
        blurringView.setVisibility(View.VISIBLE);
        blurringView.invalidate();

        // A second redraw 100 ms later lets the blur pick up rows the list lays out after the data
        // change, since it is drawn from rvConcern.
        rvConcern.postDelayed(new Runnable() {
            @Override
            public void run() {
                blurringView.invalidate();
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void removeFooterView() {
        // Resets the footer to Normal, the state in which the scroll listener may request another
        // page.
        RecyclerViewStateUtils.setFooterViewState(rvConcern, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // While the footer is Loading, onLoadNextPage returns early, which prevents overlapping
        // page requests.
        RecyclerViewStateUtils.setFooterViewState(this, rvConcern, 10, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd stops further paging until removeFooterView resets the footer.
        RecyclerViewStateUtils.setFooterViewState(this, rvConcern, 10, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The check keeps the spinner from being restarted, and its refreshing state also blocks
        // paging in the scroll listener.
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

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.tv_payvip})
    public void onViewClicked(View view) {
        // Both back controls close the screen, and the pay control's case takes no action.
        switch (view.getId()) {
            case R.id.tv_payvip:
                break;
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
        }
    }
}
