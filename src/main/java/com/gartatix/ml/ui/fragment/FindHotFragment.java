/*
 * Shows a two-column grid of host items from FindHotPresenter, with an optional banner header,
 * swipe-to-refresh, a paging footer and a loading, empty and error layout. The presenter is
 * created lazily in getPresenter and gets the fragment arguments in onCreateView. It supplies the
 * item adapter in initView and then calls back through the FindHotContract.IView methods to show
 * banners, notify inserts and set footer and spinner state. The footer state stored on rvHot is
 * shared: the endless-scroll listener reads it before asking for the next page, and the presenter
 * callbacks set it to Loading, TheEnd or Normal. Pausing stops banner autoplay and, like hiding,
 * releases presenter media.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.ActiveConfBean;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.contract.FindHotContract;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.presenter.FindHotPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.adapter.more.RecyclerViewUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.FindSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;

import java.util.ArrayList;
import java.util.List;

public class FindHotFragment extends BaseMVPFragment<FindHotContract.IView, FindHotPresenter> implements FindHotContract.IView, BaseSliderView.OnSliderClickListener {
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;

    /**
     * Created on first use by getPresenter; other code reads it through that method so it is never
     * used before it exists.
     */
    private FindHotPresenter findHotPresenter;
    /**
     * Wraps findAdapter so header and footer views can be added; this wrapper, not findAdapter, is
     * what rvHot displays.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private CommonAdapter<HostItemBean> findAdapter;
    Unbinder unbinder;
    /**
     * Banner header view, inflated once in initView and re-attached to the list by
     * updateImageSlider.
     */
    View view;
    UserInfoBanner userInfoBanner;
    /**
     * Kept so that each slider's ad index can be turned back into its banner URL in onSliderClick.
     */
    private List<FindBannerBean> bannerlist = new ArrayList<>(); //当前显示的banner

    /**
     * Puts only the "type" key in the arguments; the String overload puts only "media_type", so
     * one bundle never carries both.
     */
    public static FindHotFragment newInstance(int type) {
        FindHotFragment fragment = new FindHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 媒体页面
     */
    public static FindHotFragment newInstance(String media_type) {
        FindHotFragment fragment = new FindHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("media_type", media_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before inflation so the presenter has its arguments before initView asks it for an
        // adapter.
        getPresenter().initExtra(getArguments());
        View view = inflater.inflate(R.layout.fragment_find_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected FindHotPresenter getPresenter() {
        if (findHotPresenter == null) {
            findHotPresenter = new FindHotPresenter(getActivity());
            findHotPresenter.setCurFragment(this);
        }
        // Also stores the presenter in the inherited mFindPresenter field, so the base class sees
        // the same instance.
        this.mFindPresenter = findHotPresenter;
        return findHotPresenter;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void initData() {
        // The empty layout shows loading until the presenter reports content, empty or error.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    /**
     * 加载HOT广告赋值
     */
    public void setHotAdBean(ActiveConfBean bean) {
        getPresenter().setHotAd(bean);
    }

    @Override
    public void initView() {

        rvHot.setFocusable(false);
        rvHot.setFocusableInTouchMode(false);
        rvHot.setHasFixedSize(true);
        rvHot.setNestedScrollingEnabled(false);
        // Two items per row, scrolling vertically.
        rvHot.setLayoutManager(new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false));

        // The item adapter comes from the presenter, which owns the list data; the wrapper is
        // built around it.
        findAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findAdapter);

        rvHot.setAdapter(adapter);
        // The banner header is made once here and attached when banners arrive.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_header_find, rvHot, false);
        userInfoBanner = view.findViewById(R.id.banner_hot);
        // Hands the refresh layout to the banner.
        userInfoBanner.setSrl(srl);
        rvHot.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                Log.e("onLoadNextPage");
                // Skips the request while a page is already loading, after the end has been
                // reached, or during a pull refresh, so one load never overlaps another.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvHot);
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
        findAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When the presenter holds an ad bean, a tap at position 3 opens that ad; any
                // other tap opens the host's profile.
                ActiveConfBean adBean = getPresenter().getAdBean();
                if (adBean != null && position == 3) {
                    CommonUtil.activeJump(mActivity, adBean);
                } else {
                    // One is subtracted when a banner header is attached, so a tap at position 5
                    // reads item 4 of the presenter's data.
                    MyInfoActivity.start(getPresenter().getFindHotBean(adapter.getHeaderViewsCount() != 0 ? position - 1 : position).getUserId(), mActivity);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvHot.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // 判断是否滚动到底部，并且是向下滚动
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && isSlidingToLast) {
                    // The footer becomes a bottom-refresh control; tapping it jumps back to the
                    // top and starts a refresh with the spinner shown.
                    RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.BOTTOM_REFRESH, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manager.scrollToPosition(0);
                            if (!srl.isRefreshing()) {
                                srl.setRefreshing(true);
                            }
                            getPresenter().onRefresh();
                        }
                    });
                }

            }

            //滑动时调用
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any zero or upward delta clears the flag, so only a downward scroll can trigger
                // the bottom-refresh footer.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }

            }
        });
    }

    //更新首页banner数据
    @Override
    public void updateImageSlider(List<FindBannerBean> list) {
        // Null is logged as a size of 0.
        Log.e("" + (list == null ? 0 : list.size()));
        if (list != null && list.size() > 0) {
            Log.e("有header");
            // The header is removed before it is set again, so repeated updates never add the same
            // header twice.
            RecyclerViewUtils.removeHeaderView(rvHot);
            RecyclerViewUtils.setHeaderView(rvHot, view);
            bannerlist.clear();
            bannerlist.addAll(list);
            List<BaseSliderView> sliderViews = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                FindSliderView view = new FindSliderView(mContext);
                // Each slider stores its position in the list as its ad index; both placeholder
                // images use the default banner.
                view.image(list.get(i).getPic())
                        .empty(R.mipmap.defualt_banner)
                        .error(R.mipmap.defualt_banner)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this).setAdIndex(i);
                sliderViews.add(view);

            }
            userInfoBanner.start(sliderViews);

        } else {
            // A null or empty list removes the header and leaves bannerlist as it was.
            RecyclerViewUtils.removeHeaderView(rvHot);
        }
    }

    @Override
    public void noLocation() {

    }

    @Override
    public void hasLocation() {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Indexes outside 0 to size minus 1 are ignored instead of opening a page.
        if (slider.getAdIndex() >= 0 && slider.getAdIndex() < bannerlist.size()) {
            X5WebViewActivity.start(mActivity, bannerlist.get(slider.getAdIndex()).getUrl());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("findhot  onPause" + getPresenter().getType());
        // The null check covers a pause before initView has created the banner.
        if (userInfoBanner != null) {
            userInfoBanner.stopAutoPlay();
        }
        getPresenter().releaseMedia();
    }

    @Override
    public void showError() {
        // The retry action shows loading again and repeats the refresh; the footer is reset to
        // Normal so paging can resume.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().onRefresh();
            }
        });
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showEmpty() {
        emptyLayout.showEmpty();
        // The footer is reset to Normal as in showError.
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Normal, null);
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void notifyData() {
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int startPos, int length) {
        // Positions are those of findAdapter, not of the wrapper that adds the header.
        findAdapter.notifyItemRangeInserted(startPos, length);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void removeFooterView() {

    }

    @Override
    public void showFooterEndView() {
        AppLog.printDebug("showEndVIew__");
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Checks the current state first so the spinner is only switched when it differs.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields to null.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.printDebug("find hot hiden__" + hidden);
        if (!hidden) {
            // Showing the fragment again always starts a refresh with the spinner on; hiding it
            // releases media instead.
            srl.setRefreshing(true);
            getPresenter().onRefresh();
        }else {
            getPresenter().releaseMedia();
        }
    }

}
