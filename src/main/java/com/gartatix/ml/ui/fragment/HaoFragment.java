/*
 * Shows a list of HaoBean rows in a RecyclerView; the adapter comes from HaoPresenter and is
 * wrapped in HeaderAndFooterRecyclerViewAdapter so a paging footer can be shown. The presenter
 * drives the screen through the contract callbacks for the spinner, the LoadingEmptyLayout states,
 * row notifications and the footer state, and the scroll listener reads that footer state before
 * asking for the next page. Tapping a row opens that user's profile. The fragment is registered on
 * the default EventBus from onCreateView to onDestroyView, and a HaoRefreshEvent reloads the first
 * page.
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
import com.gartatix.ml.bean.HaoBean;
import com.gartatix.ml.contract.HaoContract;
import com.gartatix.ml.event.HaoRefreshEvent;
import com.gartatix.ml.presenter.HaoPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.LoadingEmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaoFragment extends BaseMVPFragment<HaoContract.IView, HaoPresenter> implements HaoContract.IView {

    Unbinder unbinder;

    private HaoPresenter haoPresenter;

    @BindView(R.id.rv_myvideo)
    RecyclerView rvMyvideo;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    /**
     * Inner adapter that holds the rows; data notifications go to it, while the wrapper in adapter
     * is what the RecyclerView displays.
     */
    private CommonAdapter<HaoBean> haoBeanCommonAdapter;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    @Override
    protected HaoPresenter getPresenter() {
        Log.e(mActivity);
        Log.e(mContext);
        // Created from mActivity on the first call; later calls reuse the same presenter.
        if (haoPresenter == null) {
            haoPresenter = new HaoPresenter(mActivity);
        }
        return haoPresenter;
    }

    @Override
    public void initData() {
        // The loading view stays until the presenter switches to content, empty or error.
        emptyLayout.showLoading();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        rvMyvideo.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before it is wrapped and before the item click listener is set
        // below.
        haoBeanCommonAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(haoBeanCommonAdapter);
        rvMyvideo.setAdapter(adapter);
        rvMyvideo.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);

                // Skips the page request while the footer shows loading or the end, or while a
                // pull-to-refresh runs, so scrolling cannot start a second concurrent load.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvMyvideo);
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
        haoBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is looked up through the presenter by position, and its numeric user id
                // is turned into a string for the profile screen.
                HaoBean haoBean = getPresenter().getHaoBean(position);
                MyInfoActivity.start(String.valueOf(haoBean.getUserId()), mActivity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HaoRefreshEvent event) {
        showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_hao, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered after binding, so onEvent can only run once srl is bound; onDestroyView
        // removes the registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void showError() {
        // Retry switches back to the loading view and reloads the first page.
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
        haoBeanCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        haoBeanCommonAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void removeFooterView() {
        // Normal state clears the footer indicator and lets onLoadNextPage request pages again.
        RecyclerViewStateUtils.setFooterViewState(rvMyvideo, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvMyvideo, 18, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        // TheEnd stops further page requests until the footer state is reset.
        Log.e("showFooterEndView");
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvMyvideo, 18, LoadingFooter.State.TheEnd, null);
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
        unbinder.unbind();
        // Unregistering here means no HaoRefreshEvent reaches the fragment once its bound views
        // are null.
        EventBus.getDefault().unregister(this);
    }
}
