/*
 * Shows a paged, two-column staggered feed of community posts with pull-to-refresh and load-more.
 * It also has a location banner and a header grid of suggested users. The presenter is created
 * once in getPresenter and receives the fragment arguments in onCreateView. It drives loading and
 * calls back through the CommunityContract.IView methods to replace data, toggle loading and show
 * empty, error or header states. initView must build the adapters before any of those callbacks
 * run, because they all use adapter. Reloads happen in initData, on swipe, on retry, on later
 * resumes for raw type 2, and on later visible hints.
 */
package com.gartatix.ml.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.DynamicListBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.CommunityContract;
import com.gartatix.ml.presenter.CommunityPresenter;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.util.recyclerview.StaggeredDividerItemDecoration;
import com.gartatix.ml.util.x5.X5WebViewActivity;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class Community2Fragment extends BaseMVPFragment<CommunityContract.IView, CommunityPresenter>
        implements CommunityContract.IView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.ll_local)
    RelativeLayout llLocal;

    /**
     * These views live inside headerView, which is attached to the feed only between
     * showConcernEmpty and hideConcernEmpty or showEmpty.
     */
    private RecyclerView rv_header;
    private TextView tv_change;

    /**
     * The presenter creates this adapter in initView. Every view callback below reads or writes
     * its data, so it must exist before the presenter reports back.
     */
    private BaseQuickAdapter<DynamicListBean.ListBean, BaseViewHolder> adapter;

    private CommunityPresenter communityPresenter;

    /**
     * Inflated once, then set as the adapter's empty view by showEmpty and showError.
     */
    private View emptyView;
    private View errorView;

    /**
     * header相关
     */
    private View headerView;

    private BaseQuickAdapter<FindHotBean, BaseViewHolder> headerAdapter;

    /**
     * These flags let the first onResume and the first visible hint pass without a reload; only
     * the later ones refresh.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisibleHint = true;
    Unbinder unbinder;

    /**
     * Both factories store the arguments that onCreateView hands to the presenter; this one leaves
     * userId unset.
     */
    public static Community2Fragment newInstance(int type) {
        Community2Fragment fragment = new Community2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Community2Fragment newInstance(int type, String userId) {
        Community2Fragment fragment = new Community2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected CommunityPresenter getPresenter() {
        // Lazy creation keeps a single presenter for the fragment's life, and every call goes
        // through it.
        if (communityPresenter == null) {
            communityPresenter = new CommunityPresenter(getActivity());
        }
        return communityPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_community2, container, false);
        // The presenter reads type and userId here, before it starts any load.
        getPresenter().initExtra(getArguments());

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The permission answer arrives later through onRequestPermissionsResult. The spinner is
        // shown and the refresh starts right away, without waiting for that answer.
        PermissionUtils.requestLocationPermission(this);
        showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }

        // After the first resume, only raw type 2 reloads when the user comes back to this screen.
        if (getPresenter().getRawType() == 2) {
            getPresenter().onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (isFirstVisibleHint) {
                isFirstVisibleHint = false;
                return;
            }

            // The hint can be set before the fragment is attached. In that case mActivity is null
            // and the refresh is skipped.
            if (mActivity != null) {
                getPresenter().onRefresh();
            }
        }
    }

    @Override
    public void initView() {
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns
        // after layout.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setLayoutManager(staggeredGridLayoutManager);

        rv.addItemDecoration(new StaggeredDividerItemDecoration(DensityUtil.dip2px(5f, mContext), 2));
        // With no item animator, row updates such as like changes redraw without change
        // animations.
        rv.setItemAnimator(null);

        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);

        // Inflating against the list's parent without attaching gives these views layout params
        // from that parent, while the adapter decides where they are placed.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().onRefresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(position);
                DynamicListBean.ListBean listBean = (DynamicListBean.ListBean) adapter.getData().get(position);

                // A find id of -1 marks an entry whose text content is opened in the web view, and
                // statistic 2 is recorded first. Every other entry opens its detail screen, with
                // the id passed as a string.
                if (listBean.getFindId() == -1) {
                    ApiManager.statistic(2, null);
                    X5WebViewActivity.start(mActivity, listBean.getFindTextContent());
                } else {
                    CommunitySpecificActivity.start(getActivity(), listBean.getFindId() + "");
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("child-" + position);
                // Only the like icon and the like count start a like toggle. The current isLike
                // and the position go to the presenter so that notifyDataSetChanged can later
                // update the same row.
                if (view.getId() == R.id.iv_icon || view.getId() == R.id.tv_num) {
                    Log.e("222");
                    DynamicListBean.ListBean listBean = (DynamicListBean.ListBean) adapter.getData().get(position);
                    getPresenter().communityLike(listBean.getFindId(), listBean.getIsLike(), position);
                }
            }
        });

        // Next pages load as the list nears its end; the listener is tied to rv.
        adapter.setOnLoadMoreListener(() -> getPresenter().loadMoreData(), rv);

        srl.setOnRefreshListener(() -> {
            // Load-more is turned off during a pull refresh, so a page request cannot append to
            // the list that the refresh is replacing.
            adapter.setEnableLoadMore(false);
            getPresenter().onRefresh();
        });

        // The header holds its own three-column grid of suggested users and a change button that
        // asks the presenter for another random set.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_empty, rv, false);
        rv_header = headerView.findViewById(R.id.rv);
        tv_change = headerView.findViewById(R.id.tv_change);
        tv_change.setOnClickListener(view -> {
            getPresenter().randomGet();
        });

        rv_header.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_header.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(7, mContext), false));

        headerAdapter = getPresenter().initHeaderAdapter();
        rv_header.setAdapter(headerAdapter);
        headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FindHotBean findHotBean = (FindHotBean) adapter.getData().get(position);
                if (view.getId() == R.id.iv_concern) {
                    // An isFollow of 1 means followed: a tap sends an unfollow, stores 2 and shows
                    // header_concern1. Any other value sends a follow, stores 1 and shows
                    // header_concern3. The item and the icon change right away, whatever the
                    // presenter call later reports. The icon is set directly, so the header
                    // adapter is not notified.
                    if (findHotBean.getIsFollow() == 1) {
                        getPresenter().deleteConcern(findHotBean.getUserId());

                        ((FindHotBean) adapter.getData().get(position)).setIsFollow(2);
                        ((ImageView) view).setImageResource(R.mipmap.header_concern1);
                    } else {
                        getPresenter().addConcern(findHotBean.getUserId());
                        ((FindHotBean) adapter.getData().get(position)).setIsFollow(1);
                        ((ImageView) view).setImageResource(R.mipmap.header_concern3);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once per view clears the bound fields; a second call would throw.
        unbinder.unbind();

    }

    @Override
    public void showError() {
        Log.e("showError");
        // The data is cleared before the error view is set. showError keeps any suggested-users
        // header in place.
        setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        Log.e("showEmpty");
        // Headers are removed first, so the suggested-users grid does not sit above the empty
        // view.
        adapter.removeAllHeaderView();

        setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showConcernEmpty() {
        Log.e("showConcernEmpty");
        // The count check keeps repeated calls from adding headerView more than once.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
    }

    @Override
    public void hideConcernEmpty() {
        Log.e("showConcernEmpty");
        adapter.removeAllHeaderView();
    }

    @Override
    public void setNewHeaderData(List<FindHotBean> data) {
        headerAdapter.setNewData(data);
    }


    @Override
    public void noLocation() {
        Log.e("获取不到定位");
        llLocal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hasLocation() {
        Log.e("获取到定位");
        llLocal.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Refresh and load-more never overlap: showLoading turns load-more off, and hideLoading
        // turns it back on once the refresh has ended.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // The flag passed here tells the adapter whether to hide the end-of-list footer instead of
        // showing it.
        adapter.loadMoreEnd(gone);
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
    public void setNewData(List<DynamicListBean.ListBean> data) {
        // Replaces the whole list; a null argument clears it, which showError and showEmpty rely
        // on.
        adapter.setNewData(data);
    }

    @Override
    public void addData(List<DynamicListBean.ListBean> data) {
        // Appends a loaded page after the current items.
        adapter.addData(data);
    }

    @Override
    public void notifyDataSetChanged(int position, int isLike) {
        // isLike is the value before the toggle. A value of 1 means liked, so the item becomes 2
        // and the count drops by one, never below zero. Any other value becomes 1 and the count
        // rises by one. For example, a count of 0 with isLike 1 stays 0, and a count of 4 with
        // isLike 2 becomes 5.
        List<DynamicListBean.ListBean> data = adapter.getData();
        data.get(position).setIsLike(isLike == 1 ? 2 : 1);
        if (isLike == 1) {
            data.get(position).setLikeNumber((data.get(position).getLikeNumber() >= 1) ? data.get(position).getLikeNumber() - 1 : 0);
        } else {
            data.get(position).setLikeNumber(data.get(position).getLikeNumber() + 1);
        }

        // Only a row that is currently laid out has a holder. Off-screen rows pick up the new
        // values from the data when they are bound again.
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(position);
        if (null != viewHolder && viewHolder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;

            ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
            TextView tv_num = baseViewHolder.getView(R.id.tv_num);

            // The icon is chosen from the old value: zan2 when the post was liked and is now
            // unliked, zan1 otherwise.
            iv_icon.setImageResource(isLike == 1 ? R.mipmap.zan2 : R.mipmap.zan1);
            tv_num.setText(String.valueOf(data.get(position).getLikeNumber()));

        }
    }

    @OnClick({R.id.tv_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_local:
                //跳转到手机设置界面
                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen passes the result to the annotated methods below whose request code
        // matches.
        PermissionGen.onRequestPermissionsResult(this,
                requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.LOCATION_PERMISSION)
    public void onRequestSucess2() {
        Log.e("onRequestSucess");
        // Here the permission result only hides or shows the banner. noLocation and hasLocation do
        // the same when the presenter reports.
        llLocal.setVisibility(View.GONE);
    }

    @PermissionFail(requestCode = PermissionUtils.LOCATION_PERMISSION)
    public void onRequestFail2() {
        Log.e("onRequestFail");
        llLocal.setVisibility(View.VISIBLE);
    }
}
