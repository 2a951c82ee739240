/*
 * Shows a pull-to-refresh, load-more list of VFindHotBean items plus a second horizontal list, as
 * the view side of an MVP pair with VestFindCityPresenter. The presenter builds both item adapters
 * and then drives this class through the VFindCityContract.IView callbacks. These switch
 * emptyLayout between loading, error, empty and content, set the paging footer state, and notify
 * the vertical list of new rows. A swipe reloads only when more than ten minutes have passed since
 * refreshTime, while the error retry reloads at once. Call, video and VIP callbacks hand off to
 * CallPhoneUtils, the presenter or VipCenterFragment.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.ui.fragment.VipCenterFragment;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.VFindHotBean;
import com.gartatix.ml.vest.contract.VFindCityContract;
import com.gartatix.ml.vest.presenter.VestFindCityPresenter;
import com.gartatix.ml.vest.ui.VUserInfoActivity;
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;

/**
 * 类描述：发现-同城
 */
public class VestFindCityFragment extends BaseMVPFragment<VFindCityContract.IView, VestFindCityPresenter> implements VFindCityContract.IView {

    /**
     * Set by ButterKnife.bind in onCreateView; calling unbind in onDestroyView nulls the four
     * bound views below.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_findcity)
    RecyclerView rvFindcity;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    VestLoadingEmptyLayout emptyLayout;
    @BindView(R.id.rv_findcity2)
    RecyclerView rvFindcity2;

    /**
     * Inner adapter for the vertical list. notifyData and notifyItemRangeInserted act on this one,
     * and adapter wraps it so a loading footer can be attached.
     */
    private CommonAdapter<VFindHotBean> findHotAdapter;
    /**
     * Inner adapter for the horizontal list; no callback in this class notifies it.
     */
    private CommonAdapter<VFindHotBean> findHotAdapter2;
    /**
     * Created lazily by getPresenter and reused, so every call here reaches the same presenter
     * instance.
     */
    private VestFindCityPresenter findCityPresenter;
    /**
     * Wrappers that let RecyclerViewStateUtils add a footer; adapter backs rvFindcity and adapter2
     * backs rvFindcity2.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter, adapter2;
    /**
     * Milliseconds of the last full load. initData and each accepted swipe refresh set it, and the
     * swipe throttle compares against it.
     */
    private long refreshTime = 0;

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is ignored; this fragment inflates and binds its own layout
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vest_fragment_city, container, false);
        // Until this runs, rvFindcity, srl, emptyLayout and rvFindcity2 are null, so initView and
        // initData depend on it having happened.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected VestFindCityPresenter getPresenter() {
        // Lazy creation lets initView and initData reach the presenter regardless of which runs
        // first.
        if (findCityPresenter == null) {
            findCityPresenter = new VestFindCityPresenter(mActivity);
        }
        return findCityPresenter;
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        // Stamping the time here means a swipe within the next ten minutes only hides the spinner
        // instead of reloading.
        refreshTime = System.currentTimeMillis();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {

        // A one-column grid lays items out like a vertical list; the decoration adds 9dp of
        // spacing, converted to pixels by DensityUtil.
        rvFindcity.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rvFindcity.addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dip2px(9f, mActivity), false));
        findHotAdapter = getPresenter().initAdapter();
        // Wrapping is what lets the footer states used by the scroll listener and showFooter* be
        // attached to rvFindcity.
        adapter = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter);
        rvFindcity.setAdapter(adapter);

        // Horizontal, non-reversed list; it gets no scroll listener, so it never pages.
        rvFindcity2.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        findHotAdapter2 = getPresenter().initAdapter2();
        adapter2 = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter2);
        rvFindcity2.setAdapter(adapter2);

        //load more
        rvFindcity.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            // Runs when rvFindcity scrolls to its end. The next page is requested only when the
            // footer is neither Loading nor TheEnd and no swipe refresh is active.
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // 1/2.处于加载中或已到底，不需要继续加载
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvFindcity);
                // Loading means a page request is still in flight, so a second one is not started.
                if (state == LoadingFooter.State.Loading) {
                    return;
                }

                // TheEnd stays in place until removeFooterView resets the footer to Normal.
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // A page is not requested while the refreshed first page is loading.
                if (srl.isRefreshing()) {
                    return;
                }

                // 3.正常状态开始加载
                getPresenter().loadMoreData();

            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // 10 * 60 * 1000 is 600000 ms. Example: a swipe 300000 ms after refreshTime fails
                // the check and only hides the spinner. A swipe 660000 ms after it reloads and
                // restarts the clock.
                if (System.currentTimeMillis() - refreshTime > 10 * 60 * 1000) {
                    getPresenter().onRefresh();
                    refreshTime = System.currentTimeMillis();
                } else {
                    // No load runs in this branch, so the spinner the swipe started must be
                    // stopped here or it would keep spinning.
                    hideLoading();
                }
            }
        });
        findHotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position comes from the inner adapter, and the presenter maps it to a bean.
                // The profile opens with that bean's user id and its fans and follow sums.
                VFindHotBean bean = getPresenter().getFindHotBean(position);
                VUserInfoActivity.start(bean.getUserId(), mActivity, true, bean.getFansSum(), bean.getFollowSum());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        findHotAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps on the horizontal list use the same presenter lookup, getFindHotBean, with
                // this list's position.
                VFindHotBean bean = getPresenter().getFindHotBean(position);
                VUserInfoActivity.start(bean.getUserId(), mActivity, true, bean.getFansSum(), bean.getFollowSum());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void showError() {
        // The retry calls onRefresh directly. That skips the ten-minute check and leaves
        // refreshTime unchanged.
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
        // Redraws only the vertical list; the horizontal list is not notified.
        findHotAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        // Going back to Normal is what lets the scroll listener request another page.
        RecyclerViewStateUtils.setFooterViewState(rvFindcity, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // While the footer is Loading, the scroll listener ignores further end-of-list events.
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvFindcity, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd stops all further paging until removeFooterView is called.
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvFindcity, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The check keeps a spinner that is already showing from being set again.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Also used by the swipe throttle to stop a spinner when no reload is made.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Positions are relative to the inner adapter, not to the wrapper with its footer.
        findHotAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void isVip(boolean isVip, boolean isAudio, String userId) {
        // VIP users go to presenter.getState with 1 when isAudio is true and 2 when it is false.
        // Non-VIP users get VipCenterFragment for userId, shown through the child fragment
        // manager.
        if (isVip) {
            if (isAudio) {
                getPresenter().getState(userId, 1);
            } else {
                getPresenter().getState(userId, 2);
            }
        } else {
            VipCenterFragment.start(getChildFragmentManager(), userId);
        }
    }

    @Override
    public void call(String id) {
        // If TextUtil.isNull(id), getUserCall is used; otherwise getUserInfo looks up that id. In
        // both cases the voice flag is true, which is the only difference from video.
        if (TextUtil.isNull(id)) {
            CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
            callPhoneUtils.setCallVoice(true);
            callPhoneUtils.getUserCall(getActivity());
        } else {
            CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
            callPhoneUtils.setCallVoice(true);
            callPhoneUtils.getUserInfo(id, getActivity());
        }
    }

    @Override
    public void video(String id) {
        // Same branching as call, but with the voice flag set to false before each request.
        if (TextUtil.isNull(id)) {
            CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
            callPhoneUtils.setCallVoice(false);
            callPhoneUtils.getUserCall(getActivity());
        } else {
            CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
            callPhoneUtils.setCallVoice(false);
            callPhoneUtils.getUserInfo(id, getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the four bound view fields are null until onCreateView binds again.
        unbinder.unbind();
    }
}
