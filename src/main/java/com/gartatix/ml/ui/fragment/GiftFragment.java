/*
 * Shows a gift list in a RecyclerView whose GiftsAdapter comes from GiftListPresenter2 and is
 * wrapped in HeaderAndFooterRecyclerViewAdapter so a loading footer can be shown. The presenter
 * drives the screen through the contract callbacks: showLoading and hideLoading toggle the
 * pull-to-refresh spinner, showError, showEmpty and showContent switch the LoadingEmptyLayout, and
 * the footer methods set the paging state that the scroll listener reads back before asking for
 * the next page. The presenter is created lazily on first use and receives the fragment arguments
 * in onCreateView, before initData starts a load. updateZhufu edits one row's like info in place
 * and refreshes only that row.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.GiftBean;
import com.gartatix.ml.contract.GiftListContract2;
import com.gartatix.ml.presenter.GiftListPresenter2;
import com.gartatix.ml.ui.adapter.GiftsAdapter;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物
 */
public class GiftFragment extends BaseMVPFragment<GiftListContract2.IView, GiftListPresenter2> implements GiftListContract2.IView, BaseSliderView.OnSliderClickListener {

    /**
     * Holds the view bindings made in onCreateView; they are released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Created lazily by getPresenter; it stays null until the first call, so read it only through
     * getPresenter.
     */
    private GiftListPresenter2 findHotPresenter;

    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    private GiftsAdapter findAdapter;
    /**
     * Wrapper that is set as the RecyclerView's adapter; footer state and single-row changes go
     * through it, while whole-list and range notifications go to findAdapter.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * Banner entries looked up by the slider's ad index in onSliderClick.
     */
    private List<FindBannerBean> bannerlist;

    public GiftFragment() {

        bannerlist = new ArrayList<>();
    }

    /**
     * Stores the current user's id under "userId"; UserUtils.getUserInfo() must return a user
     * here, because its result is dereferenced directly.
     */
    public static GiftFragment newInstance() {
        GiftFragment fragment = new GiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", UserUtils.getUserInfo().getUserId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments reach the presenter before the layout is inflated, so they are in place before
        // initData asks for data.
        getPresenter().initExtra(getArguments());
        View view = inflater.inflate(R.layout.fragment_gifts_layout, container, false);
        // The BindView fields are null until this runs and become null again after unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected GiftListPresenter2 getPresenter() {
        // getActivity() is read only when the presenter is first created, so the first call must
        // happen while the fragment is attached.
        if (findHotPresenter == null) {
            findHotPresenter = new GiftListPresenter2(getActivity());
        }
        return findHotPresenter;
    }

    @Override
    public void initData() {
        // The full-screen loading state stays until the presenter calls showContent, showEmpty or
        // showError.
        emptyLayout.showLoading();
        getPresenter().loadData(true);
    }

    @Override
    public void initView() {
        rvHot.setNestedScrollingEnabled(false);
        rvHot.setLayoutManager(new LinearLayoutManager(mActivity));
        // initAdapter must run before the wrapper is built and before the click listener is set on
        // findAdapter below.
        findAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findAdapter);
        rvHot.setAdapter(adapter);
        rvHot.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                Log.e("onLoadNextPage");
                // Reads the footer state set by showFooterLoadingView or showFooterEndView; a page
                // request is skipped while one is loading, after the last page, or during a
                // pull-to-refresh, so scroll events cannot start overlapping loads.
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
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Bounds check on the ad index: with an empty bannerlist, or an index of -1, nothing
        // opens; only an index from 0 to size - 1 opens the matching entry's URL.
        if (slider.getAdIndex() >= 0 && slider.getAdIndex() < bannerlist.size()) {
            X5WebViewActivity.start(mActivity, bannerlist.get(slider.getAdIndex()).getUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showError() {
        // Retry switches back to the loading view and asks the presenter for a fresh first page.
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
        findAdapter.notifyDataSetChanged();
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        findAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void removeFooterView() {
        // Normal state clears the loading or end indicator and lets onLoadNextPage request pages
        // again.
        RecyclerViewStateUtils.setFooterViewState(rvHot, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd blocks further page requests in onLoadNextPage until the footer state is changed
        // again.
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The spinner is switched on only when it is off, so repeated calls leave it unchanged.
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
        // After unbind every bound view field is null; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void updateZhufu(int position) {
        // Returns early when initView has not yet built the adapters.
        if (adapter == null)
            return;
        // position indexes findAdapter's data list and must lie within it; the cast requires the
        // entry at that position to be a GiftBean.
        GiftBean giftBean = (GiftBean) findAdapter.getDatas().get(position);
        GiftBean.GiftLikeInfo likeInfo = giftBean.getLikeInfo();
        // A missing like info or icon list is created empty, so the add or remove below never runs
        // on null.
        if (likeInfo == null) {
            likeInfo = new GiftBean.GiftLikeInfo();
            likeInfo.setIconList(new ArrayList<String>());
            giftBean.setLikeInfo(likeInfo);
        }
        if (likeInfo.getIconList() == null) {
            likeInfo.setIconList(new ArrayList<String>());
        }
        // Applies the like state already stored on the bean: with isLike 1 and size 3, the current
        // user's icon is appended and size becomes 4; any other isLike value removes the first
        // equal icon and size drops by one, e.g. from 4 to 3.
        if (giftBean.getIsLike() == 1) {//点赞
            likeInfo.getIconList().add(UserUtils.getUserInfo().getIcon());
            likeInfo.setSize(likeInfo.getSize() + 1);
        } else {//取消点赞
            likeInfo.getIconList().remove(UserUtils.getUserInfo().getIcon());
            likeInfo.setSize(likeInfo.getSize() - 1);
        }
        // Refreshes only this row instead of rebinding the whole list.
        adapter.notifyItemChanged(position);
    }

}
