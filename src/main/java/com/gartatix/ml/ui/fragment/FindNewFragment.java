/*
 * Shows a list of users in a pull-to-refresh RecyclerView for one tab, with data loaded by
 * FindNewPresenter, which this fragment creates lazily and which calls back into the view methods
 * here (showLoading, setNewData, addData, showEmpty, showError, updateImageSlider and the
 * load-more calls). The presenter reads its tab type and banner flag from the fragment arguments.
 * Type 4 gets a single-column list and every other type a two-column grid. A refresh can start
 * from a pull gesture, a matching FindRefreshEvent on the EventBus, any resume after the first,
 * the fragment becoming visible again, or being unhidden. Media is released when the fragment is
 * hidden or loses visibility.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.ActiveConfBean;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.FollowBean;
import com.gartatix.ml.contract.FindNewContract;
import com.gartatix.ml.event.FindRefreshEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.presenter.FindNewPresenter;
import com.gartatix.ml.ui.activity.FindActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.adapter.FollowAdapter;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.FindSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 新人
 */
public class FindNewFragment extends BaseMVPFragment<FindNewContract.IView, FindNewPresenter> implements FindNewContract.IView {

    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Set in onCreateView and used in onDestroyView to clear the ButterKnife bindings.
     */
    Unbinder unbinder;
    private FindNewPresenter findNewPresenter;
    private FollowAdapter findAdapter;
    private ActiveConfBean mAdBean;
    /**
     * Both flags start true so the first onResume and the first visible hint only clear them, and
     * only later calls trigger a refresh.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisibleHint = true;
    private UserInfoBanner userInfoBanner;
    private View emptyView;
    private View headerView;
    private View errorView;
    /**
     * Lazily built bottom "refresh" footer; null means it has not been added to the current view
     * yet.
     */
    private View bootomRefresh;


    /**
     * The "type" argument is read by the presenter through initExtra; this overload sets no
     * "isAddBanner" key.
     */
    public static FindNewFragment newInstance(int type) {
        FindNewFragment fragment = new FindNewFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param type        类型
     * @param isAddBanner 是否添加顶部banner
     */
    public static FindNewFragment newInstance(int type, boolean isAddBanner) {
        // Same as the one-argument factory but also stores "isAddBanner", which updateImageSlider
        // checks through the presenter before showing banners.
        FindNewFragment fragment = new FindNewFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isAddBanner", isAddBanner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //当前类型
        getPresenter().initExtra(getArguments());
        // initExtra runs before the layout is inflated, so the presenter already knows its type
        // when initView picks the layout manager.
        View view = inflater.inflate(R.layout.fragment_find_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registers for FindRefreshEvent; onDestroyView unregisters, so each created view holds
        // exactly one registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected FindNewPresenter getPresenter() {
        // The presenter is created once on first call and linked back to this fragment; later
        // calls return the same instance.
        if (findNewPresenter == null) {
            findNewPresenter = new FindNewPresenter(getActivity());
            findNewPresenter.setCurFragment(this);
        }

        // Also stored in the inherited mFindPresenter field on every call.
        mFindPresenter = findNewPresenter;
        return findNewPresenter;
    }

    @Override
    public void initData() {
        showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public void initView() {
        // Type 4 uses a vertical list, any other type a two-column grid; because the bottom footer
        // below checks for GridLayoutManager, type 4 never gets that footer.
        rvNew.setLayoutManager(getPresenter().getType() == 4 ? new LinearLayoutManager(mActivity):new GridLayoutManager(mActivity, 2));

        findAdapter = getPresenter().initAdapter();
        rvNew.setAdapter(findAdapter);

        rvNew.addOnScrollListener(new RecyclerView.OnScrollListener(){
            // Remembers whether the last scroll step moved toward the end of the list (dy > 0);
            // the footer check only runs after such a move.
            boolean isSlidingToLast=false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy>0){
                    isSlidingToLast=true;
                }else{
                    isSlidingToLast=false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(isSlidingToLast==false) return;
                // The bottom refresh footer is built once per view: after the first inflate
                // bootomRefresh is non-null and this block is skipped until the view is destroyed.
                if(null== bootomRefresh && recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    GridLayoutManager manager= (GridLayoutManager) recyclerView.getLayoutManager();
                    // The footer is added only once the last adapter item is fully visible, e.g.
                    // with 21 items (header included) position 20 must be completely on screen.
                    if(manager.findLastCompletelyVisibleItemPosition()==manager.getItemCount()-1) {
                        bootomRefresh = LayoutInflater.from(mActivity).inflate(R.layout.bottom_refres_layout, null);
                        // Tapping the footer jumps back to the top, shows the spinner, blocks
                        // load-more and reloads from the first page.
                        bootomRefresh.setOnClickListener(view -> {
                            manager.scrollToPosition(0);
                            srl.setRefreshing(true);   // 刷新
                            findAdapter.setEnableLoadMore(false);   //刷新禁止加载更多
                            getPresenter().onRefresh();
                        });
                        // The footer is wrapped in a full-width FrameLayout so it can be centered
                        // horizontally with 5dp above and 27dp below.
                        FrameLayout frameLayout = new FrameLayout(mActivity);
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
                        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        frameLayoutParams.topMargin= DensityUtil.dip2px(5,mActivity);
                        frameLayoutParams.bottomMargin= DensityUtil.dip2px(27,mActivity);
                        frameLayoutParams.gravity= Gravity.CENTER_HORIZONTAL;
                        frameLayout.setLayoutParams(params);
                        frameLayout.addView(bootomRefresh, frameLayoutParams);
                        findAdapter.addFooterView(frameLayout);
                        // Replaces the grid's span lookup so the newly added footer, like a header
                        // or empty view, takes the whole row.
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                //最后一项（footer）占满整行
                                int viewType = findAdapter.getItemViewType(position);
                                // Header, footer, load-more and empty views span all columns;
                                // every data item returns one column.
                                if (viewType == BaseQuickAdapter.HEADER_VIEW
                                        || viewType == BaseQuickAdapter.FOOTER_VIEW
                                        || viewType == BaseQuickAdapter.LOADING_VIEW
                                        || viewType == BaseQuickAdapter.EMPTY_VIEW) {
                                    // With two columns this returns 2 for a footer or header,
                                    // while each user card returns 1 and sits beside another.
                                    return manager.getSpanCount();
                                } else {
                                    return 1;
                                }
                            }
                        });
                    }
                }
            }
        });

        // Inflated against the list's parent only for layout params and not attached; they are
        // given to the adapter as its empty view by showEmpty or showError.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvNew.getParent(), false);
        //初始化默认的错误界面
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rvNew.getParent(), false);
        // The retry button on the error view shows the spinner and reloads the first page.
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新重试
                showLoading();
                getPresenter().onRefresh();
            }
        });

        // Built once here but attached only when updateImageSlider receives banners; the banner is
        // given the SwipeRefreshLayout.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_header_find, rvNew, false);
        userInfoBanner = headerView.findViewById(R.id.banner_hot);
        userInfoBanner.setSrl(srl);
        // Each header entry opens FindActivity with its own type: 1, 5, 6, 2 and 3 for entries one
        // to five.
        headerView.findViewById(R.id.ll_header1).setOnClickListener(view -> FindActivity.start(1, mActivity));
        headerView.findViewById(R.id.ll_header2).setOnClickListener(view -> {
            FindActivity.start(5, mActivity);
        });
        headerView.findViewById(R.id.ll_header3).setOnClickListener(view -> FindActivity.start(6, mActivity));
        headerView.findViewById(R.id.ll_header4).setOnClickListener(view -> FindActivity.start(2, mActivity));
        headerView.findViewById(R.id.ll_header5).setOnClickListener(view -> FindActivity.start(3, mActivity));

        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile of the tapped user using the user id of that adapter item.
                MyInfoActivity.start(findAdapter.getItem(position).getUserId(), mActivity);
            }
        });

        /* 下拉监听 **/
        srl.setOnRefreshListener(() -> {
            // Load-more stays off during a pull refresh and is turned back on by hideLoading.
            findAdapter.setEnableLoadMore(false);   //刷新禁止加载更多
            getPresenter().onRefresh();
        });
    }

    /**
     * 刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindRefreshEvent event) {
        // Events for another tab type are ignored, so several instances can be registered at once
        // and only the matching one reloads.
        if (event.getType() != getPresenter().getType()) {
            return;
        }
        if (event.isShowLoading()) {
            showLoading();
        }
        getPresenter().onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes after the first one reload, e.g. when coming back from another activity.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            getPresenter().onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads except the first time, and only once attached to an activity;
        // becoming invisible releases media, but only if a presenter already exists, so none is
        // created just for that.
        if (getUserVisibleHint()) {
            if (isFirstVisibleHint) {
                isFirstVisibleHint = false;
            } else {
                if (mActivity != null) {
                    getPresenter().onRefresh();
                }
            }
        } else if (findNewPresenter != null) {
            getPresenter().releaseMedia();
        }
    }

    @Override
    public void updateImageSlider(List<FindBannerBean> bannerlist) {
        //如果TAB 是不添加BANNER的话
        if (!getPresenter().isAddBanner()) return;
        // Non-empty banners add the header once, guarded by the header count so repeat updates
        // don't stack it, then rebuild one slider per banner; a null or empty list removes the
        // header.
        if (bannerlist != null && bannerlist.size() > 0) {
            if (findAdapter.getHeaderLayoutCount() == 0) {
                findAdapter.addHeaderView(headerView);
            }

            List<BaseSliderView> list = new ArrayList<>();
            for (int i = 0; i < bannerlist.size(); i++) {
                FindSliderView textSliderView = new FindSliderView(mContext);
                textSliderView
                        .image(bannerlist.get(i).getPic())
                        .empty(R.mipmap.defualt_banner)
                        .error(R.mipmap.defualt_banner)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // The slider index is checked against the banner list captured for
                                // this update before opening its URL.
                                if (slider.getAdIndex() >= 0 && slider.getAdIndex() < bannerlist.size()) {
                                    X5WebViewActivity.start(mActivity, bannerlist.get(slider.getAdIndex()).getUrl());
                                }
                            }
                        }).setAdIndex(i);
                list.add(textSliderView);
            }
            userInfoBanner.start(list);
        } else {
            findAdapter.removeAllHeaderView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared so the next created view can build its own bottom footer.
        bootomRefresh = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError() {
        Log.e("showError");
        // Clearing the data makes the adapter show the empty view, here the error view with its
        // retry button, and the footer is reset to its Normal state.
        setNewData(null);
        findAdapter.setEmptyView(errorView);
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvNew, 50, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showEmpty() {
        Log.e("showEmpty");
        // Same reset as showError but with the plain empty view.
        setNewData(null);
        findAdapter.removeAllHeaderView(); //防止 数据为空时 banner显示
        findAdapter.setEmptyView(emptyView);
        //隐藏footer
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvNew, 50, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showLoading() {
        // Only starts the spinner if it is not already running, and load-more is blocked until
        // hideLoading.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        findAdapter.setEnableLoadMore(false);   //加载时禁止加载更多
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        // Every completed load re-enables load-more, so hideLoading must follow showLoading for
        // paging to resume.
        findAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // Tells the adapter no more pages exist; gone is passed through to loadMoreEnd.
        findAdapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreComplete() {
        // After a page is appended the footer switches to the BOTTOM_REFRESH state.
        findAdapter.loadMoreComplete();
        //显示底部刷新footer
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvNew, 50, LoadingFooter.State.BOTTOM_REFRESH, null);
    }

    @Override
    public void loadMoreFail() {
        findAdapter.loadMoreFail();
    }

    @Override
    public void setNewData(List<FollowBean> list) {
        // Replaces all rows; null is passed by showError and showEmpty to clear the list.
        findAdapter.setNewData(list);
    }

    @Override
    public void addData(List<FollowBean> list) {
        // Appends a loaded page after the existing rows.
        findAdapter.addData(list);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.printDebug("find new onHidenChange__" + hidden);
        // Showing the fragment again always shows the spinner and reloads; hiding it releases
        // media.
        if (!hidden) { //展示
            srl.setRefreshing(true);
            getPresenter().onRefresh();
        } else { //隐藏
            getPresenter().releaseMedia();
        }
    }

    /**
     * Left empty, so this fragment does no immersion bar setup of its own.
     */
    @Override
    protected void initImmersionBar() {
    }
}
