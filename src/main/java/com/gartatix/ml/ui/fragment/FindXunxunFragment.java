/*
 * Shows a two-column grid of users from FindXunXunPresenter with an optional banner header,
 * switching a LoadingEmptyLayout between loading, error, empty and content states as the presenter
 * reports. Tapping a user fetches the current user's wallet and starts an outgoing video call only
 * if the balance covers that user's video price. Once content is shown, a Handler reloads the list
 * every 12 seconds; each showContent reschedules that timer, and onDestroy stops it for good.
 * Banner clicks resolve through a copy of the latest banner list.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.contract.FindXunXunContract;
import com.gartatix.ml.presenter.FindXunXunPresenter;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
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

/**
 * @description: 迅迅好友
 */
public class FindXunxunFragment extends BaseMVPFragment<FindXunXunContract.IView, FindXunXunPresenter> implements FindXunXunContract.IView, BaseSliderView.OnSliderClickListener {


    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Banner inside the header view; used by updateImageSlider and stopped in onPause.
     */
    UserInfoBanner userInfoBanner;
    Unbinder unbinder;
    /**
     * Header view holding the banner, built in initView and attached by updateImageSlider.
     */
    View view;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    /**
     * Created on first getPresenter call; the same instance is returned afterwards.
     */
    private FindXunXunPresenter findHotPresenter;
    private CommonAdapter<FindHotBean> findAdapter;
    /**
     * Wraps findAdapter so RecyclerViewUtils and RecyclerViewStateUtils can add the banner header
     * and load footer around the data rows.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;

    public static FindXunxunFragment newInstance(int type) {
        FindXunxunFragment fragment = new FindXunxunFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //当前类型
        getPresenter().initExtra(getArguments());
        View view = inflater.inflate(R.layout.fragment_find_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected FindXunXunPresenter getPresenter() {
        if (findHotPresenter == null) {
            findHotPresenter = new FindXunXunPresenter(getActivity());
        }
        return findHotPresenter;
    }

    @Override
    public void initData() {
        //先显示加载框 再loadData重新修改状态
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        // Nested scrolling is off for the grid.
        rvHot.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        rvHot.setLayoutManager(manager);

        findAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findAdapter);
        rvHot.setItemAnimator(new DefaultItemAnimator());
        // The layout animation is replayed by notifyData through scheduleLayoutAnimation.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.recy_layout_animation);
        rvHot.setLayoutAnimation(controller);
        rvHot.setAdapter(adapter);
        // The banner header is made once here and attached when banners arrive.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_header_find, rvHot, false);
        userInfoBanner = view.findViewById(R.id.banner_hot);
        userInfoBanner.setSrl(srl);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().onRefresh();
            }
        });

        findAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped user comes from the presenter by position; the call starts only if
                // the wallet check passes.
                FindHotBean hotBean = getPresenter().getFindHotBean(position);
                getUserWallet(hotBean, new Runnable() {
                    @Override
                    public void run() {
                        // Starts an outgoing call to the tapped user with the fixed arguments 1
                        // and 1.
                        VideoChatActivity.outgoingCall(getActivity(), hotBean.getUserId(), 1, 1);
                    }
                });

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Copy of the latest banners, cleared and refilled on each update, so onSliderClick can map a
     * slider index back to its URL.
     */
    private List<FindBannerBean> bannerlist = new ArrayList<>();

    @Override
    public void updateImageSlider(List<FindBannerBean> bannerlist) {
        Log.e("" + (bannerlist == null ? 0 : bannerlist.size()));
        // No banners removes any header and stops; otherwise the old header is removed first so
        // the banner header is never added twice.
        if (bannerlist == null || bannerlist.size() <= 0) {
            RecyclerViewUtils.removeHeaderView(rvHot);
            return;
        }
        Log.e("有header");
        RecyclerViewUtils.removeHeaderView(rvHot);
        // view is the field, the banner header made in initView, not the layout inflated in
        // onCreateView.
        RecyclerViewUtils.setHeaderView(rvHot, view);

        this.bannerlist.clear();
        this.bannerlist.addAll(bannerlist);
        List<BaseSliderView> list = new ArrayList<>();
        for (int i = 0; i < bannerlist.size(); i++) {
            FindSliderView textSliderView = new FindSliderView(mContext);
            textSliderView
                    .image(bannerlist.get(i).getPic())
                    .empty(R.mipmap.defualt_banner)
                    .error(R.mipmap.defualt_banner)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this).setAdIndex(i);
            list.add(textSliderView);
        }
        userInfoBanner.start(list);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Ignores slider indexes outside the current banner list.
        if(slider.getAdIndex()>=0&&slider.getAdIndex()<bannerlist.size()){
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
        Log.e("findhot  onPause" + getPresenter().getType());
        // Auto-play stops on pause; the null check covers a pause before initView set the banner.
        if (userInfoBanner != null) {
            userInfoBanner.stopAutoPlay();
        }
    }

    private void getUserWallet(FindHotBean hotBean, Runnable onEnoughBalance) {
        // Fetches the logged-in user's wallet and compares its deposit to the parsed video price:
        // deposit 30 with price "50" shows the low-balance dialog, deposit 50 or more runs
        // onEnoughBalance.
        OkgoRequest.getUserWallet(UserUtils.getUserInfo().getUserId(), new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean userWalletBean) {
                int userYue = userWalletBean.getDeposit();//用戶余额
                if (userYue < Integer.parseInt(hotBean.getVideoPrice())) {
                    ChatMoneyHintFragment.start(getFragmentManager());//弹出余额不足的dialog
                } else if (userYue >= Integer.parseInt(hotBean.getVideoPrice())) {
                    //执行參數任务
                    onEnoughBalance.run();
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showError() {
        //出错处理 ~ 显示 加载不出来，重新加载
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新重试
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
        // Any pending timed refresh is dropped before a new one is posted, so at most one is
        // queued: content at 0 s schedules 12 s, and content again at 5 s moves it to 17 s.
        emptyLayout.showContent();
        if (loopRefresh != null) {
            mH.removeCallbacks(loopRefresh);
        }
        startLoopRefresh();
    }

    private void startLoopRefresh() {
        // After onDestroy clears loopRefresh nothing more is posted.
        if (loopRefresh == null) return;
        mH.postDelayed(loopRefresh, 12000);//12秒自动刷新
    }

    @Override
    public void notifyData() {
        // Full rebind plus a replay of the layout animation; notifyChanged rebinds without the
        // animation.
        findAdapter.notifyDataSetChanged();
        rvHot.scheduleLayoutAnimation();
    }

    @Override
    public void notifyChanged() {
        findAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        // Puts the load footer back to its Normal state.
        RecyclerViewStateUtils.setFooterViewState(rvHot, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        //显示加载中footer
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        //显示到底footer
        RecyclerViewStateUtils.setFooterViewState2(mActivity, rvHot, 50, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Only toggles the pull-to-refresh spinner; the layout's own states are handled by
        // showError, showEmpty and showContent.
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
    protected void initImmersionBar() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued timed refresh once the view is gone.
        mH.removeCallbacks(loopRefresh);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isLoopStop stops the runnable from rescheduling itself, and clearing loopRefresh makes
        // startLoopRefresh a no-op.
        isLoopStop = true;
        mH.removeCallbacks(loopRefresh);
        loopRefresh = null;
    }

    private boolean isLoopStop;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that built the
     * fragment.
     */
    Handler mH = new Handler();
    Runnable loopRefresh = new Runnable() {
        @Override
        public void run() {
            // Skips the reload when the fragment is detached or its activity is destroyed;
            // otherwise reloads and re-posts itself unless stopped.
            if (getActivity() == null) return;
            if (getActivity().isDestroyed()) return;
            getPresenter().onRefresh();
            Log.v("loopRefresh", "loopRefresh");
            if (!isLoopStop) {
                startLoopRefresh();
            }
        }
    };
}
