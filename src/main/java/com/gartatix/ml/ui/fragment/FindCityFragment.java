/*
 * Shows a swipe-refreshable, paged list of FindCityBean entries, with the presenter building the
 * adapter and driving the fragment through the view callbacks below. Every check of the user's
 * status runs updateState, which fetches user info and either loads the list or shows a VIP
 * overlay with no request. That check also repeats on later resumes and on later times the
 * fragment becomes visible. The fragment stays registered on EventBus from onCreateView until
 * onDestroyView.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindCityBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.FindCityContract;
import com.gartatix.ml.event.FindRefreshEvent;
import com.gartatix.ml.presenter.FindCityPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.adapter.FindCityAdapter;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.log.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindCityFragment extends BaseMVPFragment<FindCityContract.IView, FindCityPresenter> implements FindCityContract.IView {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Both views are inflated once in initView and swapped in as the adapter's empty view, error
     * or empty as the case may be.
     */
    private View emptyView, errorView;
    private FindCityAdapter findAdapter;
    private FindCityPresenter findNewPresenter;

    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.vip_bg)
    RelativeLayout vipBg;

    /**
     * Each flag makes the first onResume or first visible hint do nothing; only later ones re-run
     * updateState.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisibleHint = true;

    public static FindCityFragment newInstance() {
        FindCityFragment fragment = new FindCityFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded; this fragment returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_find_city, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView, and EventBus needs at least one
        // @Subscribe method, which onEvent supplies.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    protected FindCityPresenter getPresenter() {
        // Created on first use and cached, so every caller gets the same presenter.
        if (findNewPresenter == null) {
            findNewPresenter = new FindCityPresenter(getActivity());
        }
        return findNewPresenter;
    }


    @Override
    public void initData() {
        // The spinner starts before the check, and each branch of updateState either requests data
        // or calls hideLoading.
        showLoading();
        updateState();
    }

    @Override
    public void initView() {
        rvNew.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter comes from the presenter; getPresenter creates the presenter here if it does
        // not yet exist.
        findAdapter = getPresenter().initAdapter();
        rvNew.setAdapter(findAdapter);


        // Inflated against the RecyclerView's parent with attach false, so layout params are
        // resolved without adding the view to the tree.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rvNew.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rvNew.getParent(), false);
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the spinner and asks the presenter for the first page again.
                showLoading();
                getPresenter().onRefresh();
            }
        });

        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile of the tapped item's user id.
                MyInfoActivity.start(findAdapter.getItem(position).getUserId(), mActivity);
            }
        });


        findAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The presenter is expected to answer with addData and one of loadMoreComplete,
                // loadMoreEnd or loadMoreFail.
                getPresenter().loadMoreData();
            }
        }, rvNew);


        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is switched off during a pull-to-refresh so that a page load and a
                // refresh do not overlap.
                findAdapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });
    }




    /**
     * The handler body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindRefreshEvent event) {
    }


    private void updateState() {
        // 获取判断认证狀態
        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean userInfoBean) {
                // The decision reads the stored user info from UserUtils rather than the callback
                // argument.
                UserInfoBean bean = UserUtils.getUserInfo();
                // && binds tighter than ||: the list loads for hosts not yet certified, or for any
                // VIP. Everyone else gets the overlay and no request, so the spinner from initData
                // is stopped here.
                if (bean.getIsHost() == 1 && bean.getIsCertificationHost() != 1 || bean.getIsVip() == 1) {
                    vipBg.setVisibility(View.GONE);
                    getPresenter().onRefresh();
                } else {
                    // Example: a certified host without VIP has isHost 1, certification 1 and vip
                    // 0, so both sides of the condition are false and the overlay shows.
                    vipBg.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // On failure the message is shown and the spinner stopped; the overlay keeps
                // whatever visibility it had.
                showToast(error);
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = !isFirstResume;
            return;
        }
        updateState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint is read back after super has stored it.
        if (getUserVisibleHint()) {

            if (isFirstVisibleHint) {
                isFirstVisibleHint = !isFirstVisibleHint;
                return;
            }

            // The hint can arrive before the fragment has an activity; the check is then skipped.
            if (mActivity != null) {
                updateState();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError() {

        Log.e("showError");
        // Clearing the list makes the adapter display its empty view, which is set to errorView on
        // the next line.
        setNewData(null);
        findAdapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        Log.e("showEmpty");
        findAdapter.setEmptyView(emptyView);
    }


    @Override
    public void showLoading() {
        // The guard avoids restarting an indicator that is already showing.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        // Paging stays off while the first page loads; hideLoading turns it back on.
        findAdapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        findAdapter.setEnableLoadMore(true);
    }


    @Override
    public void loadMoreEnd(boolean gone) {
        // gone is passed to the adapter, which uses it to decide whether the end-of-list footer is
        // hidden.
        findAdapter.loadMoreEnd(gone);
    }

    @Override
    public void loadMoreComplete() {
        findAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        findAdapter.loadMoreFail();
    }

    @Override
    public void setNewData(List<FindCityBean> data) {
        findAdapter.setNewData(data);
    }


    @Override
    public void addData(List<FindCityBean> data) {
        findAdapter.addData(data);
    }

    @Override
    protected void initImmersionBar() {
    }


    @OnClick(R.id.iv_vip)
    public void onViewClicked() {
        // Reached through the click listener the binding class sets on iv_vip.
        VipCenterActivity.start(mActivity);
    }
}
