/*
 * Acts as the view half of an MVP pair for a list of ConcernBean entries. ConcernPresenter holds
 * the data and builds the row adapter, while this fragment owns the RecyclerView, swipe refresh,
 * load-more footer and loading/empty/error layout, and implements the ConcernContract.IView
 * callbacks the presenter drives. initView hands the "type" argument to the presenter, wraps its
 * adapter with footer support and wires paging, refresh and row clicks. A refresh is requested on
 * resume, when the page becomes visible, on each ConcernRefreshEvent and on retry from the error
 * state. call and video start a chat directly for hosts and go through CallPhoneUtils for other
 * users.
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
import com.gartatix.ml.bean.ConcernBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.contract.ConcernContract;
import com.gartatix.ml.event.ConcernRefreshEvent;
import com.gartatix.ml.presenter.ConcernPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.adapter.ConcernAdapter;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConcernFragment extends BaseMVPFragment<ConcernContract.IView, ConcernPresenter> implements ConcernContract.IView {

    @BindView(R.id.rv_concern)
    RecyclerView rvConcern;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    Unbinder unbinder;
    /**
     * Created lazily in getPresenter; every use goes through that method, so it is built on first
     * access.
     */
    private ConcernPresenter concernPresenter;
    private HeaderAndFooterRecyclerViewAdapter adapter;
    private ConcernAdapter concernAdapter;

    /**
     * The type is stored under "type" in the arguments and later passed to the presenter through
     * initExtra.
     */
    public static ConcernFragment newInstance(int type) {
        ConcernFragment fragment = new ConcernFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ConcernPresenter getPresenter() {
        if (concernPresenter == null) {
            concernPresenter = new ConcernPresenter(mActivity);
        }
        return concernPresenter;
    }

    /**
     * Left empty so this fragment does no status bar setup of its own.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super's return value is discarded; the view actually used is the fragment_concern layout
        // inflated next.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_concern, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView after the views are unbound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // The loading state stays until the presenter calls showContent, showEmpty or showError.
        emptyLayout.showLoading();
    }

    @Override
    public void initView() {
        // The arguments reach the presenter before it is asked to build the adapter.
        getPresenter().initExtra(getArguments());
        rvConcern.setLayoutManager(new LinearLayoutManager(mActivity));
        concernAdapter = getPresenter().initAdapter();
        // The wrapper adds the footer that RecyclerViewStateUtils switches between states below.
        adapter = new HeaderAndFooterRecyclerViewAdapter(concernAdapter);
        rvConcern.setAdapter(adapter);
        rvConcern.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                // No next page is requested while the footer is already loading, after it has
                // reached the end, or during a pull refresh, so at most one request runs at a
                // time.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvConcern);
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

        concernAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the profile of the user in the presenter's bean at the clicked position.
                MyInfoActivity.start(getPresenter().getConcernBean(position).getUserId(), mActivity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns false, so a long press is not consumed.
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConcernRefreshEvent event) {
        Log.e("ConcernRefreshEvent");
        // The spinner is shown only if the event asks for it, but a refresh is always requested.
        if (event.isShowLoading())
            showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refreshes, so together with setUserVisibleHint and events the list can be
        // fetched more than once in a row.
        getPresenter().onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the fragment is attached; the mActivity check skips the
        // refresh in that case.
        if (getUserVisibleHint() && mActivity != null) {
            getPresenter().onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; this must run only once per bind.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showError() {
        // Shows the error state with an empty message; tapping retry shows loading again and
        // repeats the refresh.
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
        // Notifies the inner row adapter, not the wrapper held in adapter.
        concernAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        // Range is given in the inner adapter's positions.
        concernAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void call(ConcernBean concernBean) {
        // Hosts (isHost equals 1) start an audio call straight away; other users pass the id and
        // activity to CallPhoneUtils with the voice flag set to true.
        if (UserUtils.getUserInfo().getIsHost() == 1) {
            VAChatActivity.outgoingCall(mActivity, concernBean.getUserId(), AVChatType.AUDIO.getValue(), 1);
        } else {
            CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
            callPhoneUtils.setCallVoice(true);
            callPhoneUtils.getUserInfo(concernBean.getUserId(),getActivity());
        }
    }

    @Override
    public void video(ConcernBean concernBean) {
        // Same split as call, but hosts get a video call and others go through CallPhoneUtils with
        // the voice flag set to false.
        if (UserUtils.getUserInfo().getIsHost() == 1) {
            VideoChatActivity.outgoingCall(mActivity, concernBean.getUserId(), AVChatType.VIDEO.getValue(), 1);
        } else {
            CallPhoneUtils callPhoneUtils = CallPhoneUtils.Instance();
            callPhoneUtils.setCallVoice(false);
            callPhoneUtils.getUserInfo(concernBean.getUserId(),getActivity());
        }
    }

    @Override
    public void removeFooterView() {
        // Sets the footer back to Normal, which lets onLoadNextPage request pages again.
        RecyclerViewStateUtils.setFooterViewState(rvConcern, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // The Loading state set here is what onLoadNextPage checks to refuse a second load.
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvConcern, 10, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd makes onLoadNextPage return early, so no further pages are requested.
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvConcern, 10, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // The guard makes repeated calls harmless; hideLoading mirrors it.
        if (!srl.isRefreshing())
            srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing())
            srl.setRefreshing(false);
    }
}
