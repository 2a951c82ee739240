/*
 * Lists another user's private pictures in a three-column grid with pull-to-refresh and paged
 * loading footers. The presenter owns the data, the picture price and the buy flow. This activity
 * renders what the presenter asks for through the IView callbacks: loading, empty, error, content,
 * item refreshes and footer states. Tapping a picture opens it full-screen only when its bean
 * reports it as bought. Otherwise a confirmation dialog showing the price leads to buyPrivatePic,
 * and a separate dialog offers a route to the purse screen when the presenter reports too few
 * coins.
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
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.UserPrivatePicContract;
import com.gartatix.ml.presenter.UserPrivatePicPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.util.ArrayList;

public class UserPrivatePicActivity extends MVPBaseActivity<UserPrivatePicContract.IView, UserPrivatePicPresenter>
        implements UserPrivatePicContract.IView {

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
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private UserPrivatePicPresenter userPrivatePicPresenter;
    private CommonAdapter<PrivatePicBean> privatePicBeanAdapter;

    /**
     * The two string extras are what the presenter later receives through initExtra(getIntent())
     * in initView; renaming a key here breaks that hand-off.
     */
    public static void start(Activity activity, String userId, String nickname) {
        Intent intent = new Intent(activity, UserPrivatePicActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickname", nickname);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created on first call and then reused, so every getPresenter() in this activity, including
     * those inside listeners, talks to the same presenter and the same list.
     */
    @Override
    protected UserPrivatePicPresenter getPresenter() {
        if (userPrivatePicPresenter == null) {
            userPrivatePicPresenter = new UserPrivatePicPresenter(this);
        }
        return userPrivatePicPresenter;
    }

    @Override
    public void initData() {
        // The full-screen loading state covers the first load; it is replaced when the presenter
        // calls showContent, showEmpty or showError.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {

        // Runs before the adapter is built so the presenter already has the intent when
        // initAdapter and later loads need it.
        getPresenter().initExtra(getIntent());

        layoutTopbarTvTitle.setText("私照");

        // The span count of 3 here must match the first argument of the spacing decoration, or the
        // gaps are computed for the wrong column count.
        rvMyvideo.setLayoutManager(new GridLayoutManager(this, 3));
        rvMyvideo.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(14.0F, this), false));
        // The adapter comes from the presenter, so it shows the presenter's own list; the notify
        // methods below only tell it which rows changed.
        privatePicBeanAdapter = getPresenter().initAdapter();

        rvMyvideo.setAdapter(privatePicBeanAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });

        privatePicBeanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Only an isBuy value of exactly 1 counts as bought. Any other value, including 0,
                // takes the confirmation path.
                if (getPresenter().getPrivatePicBean(position).getIsBuy() == 1) {
                    ArrayList<String> list = new ArrayList<>();
                    // Builds a one-element list and opens the viewer at index 0, so the viewer
                    // shows just the tapped picture, not the whole grid.
                    list.add(getPresenter().getPrivatePicBeanList().get(position).getPicUrl());
                    ImageViewerActivity.start(UserPrivatePicActivity.this, list, 0);
                } else {
                    // The price in the message is read when the dialog is built. The captured
                    // position is used on confirm, so the list must not be reordered while the
                    // dialog is open.
                    new MyConfirmDialog(UserPrivatePicActivity.this).builder()
                            .setTitle("你确定要看私照吗？")
                            .setMsg("(你将消耗" + getPresenter().getPicPrice() + "寻币)")
                            .setNegative("取消", null).setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getPresenter().buyPrivatePic(position);
                        }
                    }).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showError() {
        // Retry calls onRefresh rather than loadData(false), so a failed load recovers through the
        // same path as a swipe refresh, behind the full-screen loading view.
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
        privatePicBeanAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        privatePicBeanAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        privatePicBeanAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void showBuyMoneyDialog() {
        new MyConfirmDialog(this).builder()
                .setTitle("寻币不足请充值")
                .setNegative("取消", null).setPositive("充值", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPurseActivity.start(UserPrivatePicActivity.this);
            }
        }).show();
    }

    @Override
    public void removeFooterView() {
        // Resets the footer to its normal state once a page has finished loading.
        RecyclerViewStateUtils.setFooterViewState(rvMyvideo, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // Shows the loading footer while the next page is fetched; the same arguments as the end
        // state are passed apart from the state value.
        RecyclerViewStateUtils.setFooterViewState(this, rvMyvideo, 12, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        RecyclerViewStateUtils.setFooterViewState(this, rvMyvideo, 12, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The guards make these two calls idempotent, so the presenter can call them whether or
        // not the user started the refresh by swiping.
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

    /**
     * Both the back icon and the left text close the screen; any other id reaching here falls
     * through the switch and does nothing.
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

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_privatepic;
    }
}
