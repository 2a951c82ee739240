/*
 * Shows one user's videos in a three-column grid with pull-to-refresh, loading more pages at the
 * bottom. The presenter reads the user from the start intent, builds the inner adapter, and drives
 * every state change through the contract callbacks. These cover the empty layout for the first
 * load, error and empty results, the swipe spinner for refreshes, and a footer for paging. The
 * inner adapter is wrapped in a header/footer adapter so that the footer can be drawn below the
 * items. Item change notifications still go to the inner adapter. Tapping a video opens the player
 * with that item.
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
import com.gartatix.ml.contract.UserVideoContract;
import com.gartatix.ml.presenter.UserVideoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class UserVideoActivity extends MVPBaseActivity<UserVideoContract.IView, UserVideoPresenter> implements UserVideoContract.IView {


    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.rv_myvideo)
    RecyclerView rvMyvideo;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.topbar)
    View topbar;
    /**
     * Created lazily by getPresenter and shared by every caller in this class.
     */
    private UserVideoPresenter userVideoPresenter;
    private CommonAdapter<VideoBean> videoBeanCommonAdapter;
    /**
     * The wrapper is what the RecyclerView displays. It is kept separately from the inner adapter,
     * which holds the items.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;

    /**
     * initExtra reads the intent through the presenter, so these extra keys must match the keys it
     * looks up.
     */
    public static void start(Activity activity, String userId, String nickname){
        Intent starter = new Intent(activity, UserVideoActivity.class);
        starter.putExtra("userId",userId);
        starter.putExtra("nickname", nickname);
        activity.startActivity(starter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_video;
    }

    @Override
    protected UserVideoPresenter getPresenter() {
        if (userVideoPresenter == null) {
            userVideoPresenter = new UserVideoPresenter(this);
        }

        return userVideoPresenter;

    }

    @Override
    public void initData() {
        // The empty layout stays in its loading state until showContent, showEmpty or showError
        // changes it.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        // Runs before initAdapter, so the presenter already holds the user from the intent when it
        // builds the adapter.
        getPresenter().initExtra(getIntent());
        layoutTopbarTvTitle.setText("视频");
        rvMyvideo.setLayoutManager(new GridLayoutManager(this, 3));
        // 14 dp is turned into pixels for the current density. The column count 3 must match the
        // span count above.
        rvMyvideo.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(14, this), false));
        videoBeanCommonAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(videoBeanCommonAdapter);
        rvMyvideo.setAdapter(adapter);

        rvMyvideo.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(final View view) {
                super.onLoadNextPage(view);
                // Three guards keep more than one request from running at once: stop while a page
                // is loading, stop after the last page, and stop while a pull refresh runs. For
                // example, a Normal footer with no refresh in progress reaches loadMoreData.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvMyvideo);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }
                if (srl.isRefreshing()) {
                    return;
                } else {
                    getPresenter().loadMoreData();
                }

            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });
        videoBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions come from the inner adapter's listener, and the presenter turns each
                // one into the matching video bean.
                VideoPlayerActivity.start(getPresenter().getVideoBean(position), UserVideoActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
     }


    @Override
    public void showError() {
        // The retry action puts the layout back into loading before the refresh, so the user sees
        // progress and not the error.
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
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Sent to the inner adapter, so positionStart counts from the first item and not from any
        // header.
        videoBeanCommonAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void removeFooterView() {
        // Normal clears both the loading and the end state. After that, onLoadNextPage can ask for
        // another page.
        RecyclerViewStateUtils.setFooterViewState(rvMyvideo, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // This call and the TheEnd call below differ only in the state. Once TheEnd is set, the
        // scroll listener stops requesting pages until the footer goes back to Normal.
        RecyclerViewStateUtils.setFooterViewState(UserVideoActivity.this, rvMyvideo, 18, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        RecyclerViewStateUtils.setFooterViewState(UserVideoActivity.this, rvMyvideo, 18, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The checks stop a running spinner from being restarted or a stopped one from being
        // stopped again.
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

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left})
    public void onViewClicked(View view) {
        // The top-bar icon and the top-bar text both close the screen.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
        }
    }
}
