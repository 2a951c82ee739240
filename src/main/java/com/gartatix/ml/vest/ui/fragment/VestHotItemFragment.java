/*
 * Shows a single-column, endlessly scrolling list of videos whose data, adapter and paging belong
 * to VestHotListPresenter. onCreateView inflates and binds the layout, and initView hands the
 * fragment arguments to the presenter and wraps the presenter's adapter so a loading footer can be
 * shown. initData then shows the overlay spinner and asks the presenter for local data. From that
 * point the presenter drives the screen through the view callbacks: showContent, showEmpty or
 * showError for the overlay, footer states for paging, and notify calls for new rows. Tapping a
 * row opens the video player for that item.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.contract.VVideoListContract;
import com.gartatix.ml.vest.presenter.VestHotListPresenter;
import com.gartatix.ml.vest.ui.VideoPlayer2Activity;
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;

public class VestHotItemFragment extends BaseMVPFragment<VVideoListContract.IView,VestHotListPresenter> implements VVideoListContract.IView{
    @BindView(R.id.rv_findcity)
    RecyclerView rvFindcity;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.vest_emptyLayout)
    VestLoadingEmptyLayout vest_emptyLayout;
    /**
     * Inner adapter built by the presenter over its own data list, and the target of all notify
     * calls.
     */
    private CommonAdapter<VideoListBean> findHotAdapter;
    /**
     * Wrapper set on the RecyclerView; it carries the footer that RecyclerViewStateUtils reads and
     * changes.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter;
    Unbinder unbinder;

    /**
     * Created lazily in getPresenter, so every call reaches the same presenter and the data it
     * holds.
     */
    private VestHotListPresenter videoListPresenter;

    /**
     * The flag is stored in the arguments bundle under "flag", and initView passes that whole
     * bundle to the presenter.
     */
    public static VestHotItemFragment newInstance(int flag){
        VestHotItemFragment findHotItemFragment = new VestHotItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag",flag);
        findHotItemFragment.setArguments(bundle);
        return findHotItemFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater,viewGroup,bundle);
        View view = layoutInflater.inflate(R.layout.vest_fragment_hot_list, viewGroup, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected VestHotListPresenter getPresenter() {
        if (videoListPresenter == null) {
            // Built with mActivity, which must already be set when this is first called.
            videoListPresenter = new VestHotListPresenter(mActivity);
        }
        return videoListPresenter;
    }


    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void initData() {
        vest_emptyLayout.showLoading();
        getPresenter().loadLocalData();
    }

    @Override
    public void initView() {
        // The arguments reach the presenter before the adapter is requested from it.
        getPresenter().initExtra(getArguments());
        rvFindcity.setLayoutManager(new GridLayoutManager(mActivity,1));
        // The 7 dp spacing is converted to pixels for the current screen density before being
        // passed to the decoration.
        rvFindcity.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(7.0F, mActivity), false));
        findHotAdapter = getPresenter().initAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter);
        rvFindcity.setAdapter(adapter);

        // A next-page request is skipped while the footer already shows Loading or TheEnd, or
        // while the top refresh spinner is running. This keeps at most one load in progress.
        rvFindcity.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvFindcity);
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
                // pull-to-refresh does not reload this list, it only dismisses the indicator
                hideLoading();
            }
        });

        findHotAdapter.setOnItemClickListener(
                new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The tapped position is turned into its item by the presenter, so it must
                        // match the presenter's list order.
                        VideoPlayer2Activity.start(getPresenter().getVideoListBean(position), mActivity);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                }
        );
    }

    @Override
    public void showError() {
        // Retrying from the error state puts the overlay back to loading before asking the
        // presenter to refresh.
        vest_emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vest_emptyLayout.showLoading();
                getPresenter().onRefresh();
            }
        });
    }

    @Override
    public void showEmpty() {
        vest_emptyLayout.showEmpty();
    }

    @Override
    public void showContent() {
        vest_emptyLayout.showContent();
    }

    @Override
    public void notifyData() {
        findHotAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterView() {
        // Normal is the footer's idle state, which lets the scroll listener request pages again.
        RecyclerViewStateUtils.setFooterViewState(rvFindcity, LoadingFooter.State.Normal);
    }

    @Override
    public void showFooterLoadingView() {
        // The value 10 goes to the footer helper together with the Loading state.
        final int scrollDistance = 10;
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvFindcity, scrollDistance, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showFooterEndView() {
        final int scrollDistance = 10;
        RecyclerViewStateUtils.setFooterViewState(mActivity, rvFindcity, scrollDistance, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showLoading() {
        // Guarded so a repeated call does not restart an indicator that is already showing.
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
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        findHotAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view callback may run after this point.
        unbinder.unbind();
    }


}
