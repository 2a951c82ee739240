/*
 * Shows the user's videos in a three-column grid that can be pulled to refresh and that asks for
 * more pages when scrolled to the end. The presenter supplies the item adapter and drives the
 * data. This activity wraps that adapter in a header-and-footer adapter and gives the presenter
 * view callbacks: switching between loading, error, empty and content states, notifying item
 * changes, and setting the footer state. Paging is blocked while the footer is loading or at its
 * end, or while a pull-to-refresh runs. The notify callbacks use the adapter created in initView,
 * so initView must have run first.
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
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.MyVideoContract;
import com.gartatix.ml.presenter.MyVideoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class MyVideoActivity extends MVPBaseActivity<MyVideoContract.IView,MyVideoPresenter> implements MyVideoContract.IView{
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.rv_myvideo)
    RecyclerView rvMyvideo;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;

    /**
     * Created on the first getPresenter call and reused afterwards, so every listener here talks
     * to the same presenter.
     */
    private MyVideoPresenter myVideoPresenter;
    /**
     * The inner adapter returned by the presenter; the notify callbacks go to this one, not to the
     * wrapping adapter.
     */
    private CommonAdapter<VideoBean> videoBeanCommonAdapter;
    /**
     * Wraps the inner adapter so the list can show a loading footer; this is the adapter actually
     * set on the RecyclerView.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyVideoActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent with dark text and uses the topbar view as the status
        // bar placeholder.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MyVideoPresenter getPresenter() {
        if (myVideoPresenter == null)
            myVideoPresenter = new MyVideoPresenter(this);
        return myVideoPresenter;
    }

    @Override
    public void initData() {
        // The empty layout stays in its loading state until showContent, showEmpty or showError is
        // called.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("视频");

        // Three columns, the same span count given to the spacing decoration below; change both
        // together.
        rvMyvideo.setLayoutManager(new GridLayoutManager(this, 3));

        // Cell spacing is 14dp, converted to pixels for this screen by DensityUtil.
        rvMyvideo.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(14.0F, this), false));

        videoBeanCommonAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(videoBeanCommonAdapter);
        rvMyvideo.setAdapter(adapter);

        rvMyvideo.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // The footer state shows whether a page request is already running or the last
                // page has been reached; these checks stop duplicate or useless page requests.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvMyvideo);
                if(state == LoadingFooter.State.Loading) {
                    return;
                }

                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                // A running pull-to-refresh also blocks paging, so this listener never starts a
                // next-page load during a refresh.
                if (srl.isRefreshing()) {
                    return;
                }

                getPresenter().loadMoreData();
            }
        });

        // Pull-to-refresh is handed to the presenter's onRefresh.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });

    }

    @Override
    public void showError() {
        // Retry shows the loading state again and reloads through onRefresh rather than loadData.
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
        videoBeanCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position) {
        videoBeanCommonAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        videoBeanCommonAdapter.notifyItemRangeInserted(positionStart,itemCount);
    }

    @Override
    public void removeFooterView() {
        // Normal returns the footer to its idle state, which lets onLoadNextPage request pages
        // again.
        RecyclerViewStateUtils.setFooterViewState(rvMyvideo, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // While the footer is Loading, onLoadNextPage ignores further scroll-end events.
        RecyclerViewStateUtils.setFooterViewState(this, rvMyvideo,18, LoadingFooter.State.Loading,null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd stops onLoadNextPage from requesting more pages until the footer is set to
        // another state.
        RecyclerViewStateUtils.setFooterViewState(this, rvMyvideo,18, LoadingFooter.State.TheEnd,null);
    }

    @Override
    public void showLoading() {
        // Both loading methods change the refresh indicator only when it is not already in the
        // wanted state.
        if(!srl.isRefreshing())
            srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if(srl.isRefreshing())
            srl.setRefreshing(false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_video;
    }

    /**
     * Both left top-bar views close the screen; the right top-bar view has no case here, so clicks
     * on it do nothing.
     */
    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
        }
    }
}
