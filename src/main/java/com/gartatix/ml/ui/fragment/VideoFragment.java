/*
 * Shows a two-column grid of one user's videos, with VideoPresenter doing the loading and this
 * fragment acting as its view. newInstance packs the user id and the canAdd flag into the
 * arguments, and initView hands them to the presenter. initView also wires the adapter, the item
 * taps, load-more and pull-to-refresh. initData, onResume, the retry button and VideoRefreshEvent
 * each ask the presenter for a load, and the presenter answers through the VideoContract.IView
 * methods at the end, which drive the spinner, the adapter's paging state and the empty or error
 * view. EventBus registration and view binding start in onCreateView and are released in
 * onDestroyView.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.VideoContract;
import com.gartatix.ml.event.VideoRefreshEvent;
import com.gartatix.ml.presenter.VideoPresenter;
import com.gartatix.ml.ui.activity.PostVideosActivity;
import com.gartatix.ml.ui.activity.VideoPlayerActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.NewActionItemDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMVPFragment<VideoContract.IView, VideoPresenter> implements VideoContract.IView {

    @BindView(R.id.info_vip_layout)
    LinearLayout vipLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.info_vip_tv)
    TextView infoTv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;

    /**
     * Inflated once in initView and set as the adapter's empty view by showEmpty; errorView is
     * used the same way by showError.
     */
    private View emptyView;
    private View errorView;
    private BaseQuickAdapter<VideoBean, BaseViewHolder> adapter;
    /**
     * Created on first use by getPresenter, so every caller in this fragment shares one presenter.
     */
    private VideoPresenter videoPresenter;

    /**
     * The user id is stored under "userId" and the flag under "canAdd"; initView passes the whole
     * bundle to the presenter's initExtra.
     */
    public static VideoFragment newInstance(String userId,boolean canAdd) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("userId", userId);
        bundle.putBoolean("canAdd", canAdd);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    protected VideoPresenter getPresenter() {
        // Built from mActivity on the first call, so mActivity must already be set when the
        // presenter is first needed.
        if (videoPresenter == null)
            videoPresenter = new VideoPresenter(mActivity);
        return videoPresenter;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void initData() {
        // Turns the spinner on and load-more off before the first load starts.
        showLoading();
        getPresenter().loadData(true);
    }

    @Override
    public void initView() {


        getPresenter().initExtra(getArguments());
        // Read once here; the tap listener below captures this value, so a later change in VIP
        // status is not seen until initView runs again.
        boolean isVip = UserUtils.isVipUser();
        if (isVip) {
            //是vip
            vipLayout.setVisibility(View.GONE);
        } else {
            //不是vip
            infoTv.setText("该主播只对VIP用户开放自己的私密视频");
            vipLayout.setVisibility(View.VISIBLE);
        }
        getPresenter().setISVip(isVip);


        // Pull-to-refresh starts disabled and only setSrlEnable turns it on.
        srl.setEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The span of 2 matches the two-column layout manager, and 12dp is converted to pixels for
        // the current screen density.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(12f, mContext), false));
        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);

        // Passing rv's parent with attach set to false gives the view layout params without adding
        // it to the hierarchy.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);

        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying shows the spinner again before reloading, the same way the initial load
                // does.
                showLoading();
                getPresenter().onRefresh();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps by non-VIP users do nothing; they see the VIP notice set above instead.
                if (!isVip) {
                    return;
                }
                VideoBean videoBean = (VideoBean) adapter.getItem(position);
                // An item whose id is "-1" opens the post-videos screen instead of a player.
                if ("-1".equals(videoBean.getVideoId())) {
                    PostVideosActivity.start(mActivity);
                } else {
                    // On the user's own list the player is started with an extra true argument.
                    if (getPresenter().isMe()) {
                        VideoPlayerActivity.start(videoBean, true, mActivity);
                    } else {
                        VideoPlayerActivity.start(videoBean, mActivity);
                    }
                }
            }
        });

        // Long-press deletion is wired only when the presenter reports that the list belongs to
        // the current user.
        if (getPresenter().isMe()) {
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    final VideoBean videoBean = (VideoBean) adapter.getItem(position);
                    // The "-1" item gets no delete dialog.
                    if (!"-1".equals(videoBean.getVideoId())) {
                        new NewActionItemDialog(mActivity)
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("删除视频", NewActionItemDialog.SheetItemColor.Black,
                                        new NewActionItemDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // Deletion takes two steps: choosing the sheet item,
                                                // then confirming in this dialog.
                                                new MyConfirmDialog(mActivity)
                                                        .builder()
                                                        .setTitle("你确定要删除此视频？")
                                                        .setNegative("取消", null)
                                                        .setPositive("删除", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                showLoadingDialog("删除中");
                                                                // The item's position is passed along with its id;
                                                                // notifyItemRemoved below removes an item by
                                                                // position.
                                                                getPresenter().deleteVideo(videoBean.getVideoId(), position);
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }).show();
                    }
                    // The long press is consumed for real videos, so the normal click listener
                    // does not also fire after it.
                    return !"-1".equals(videoBean.getVideoId());
                }
            });
        }

        // Fires as the list scrolls near its end; the presenter answers with addData and then
        // loadMoreComplete, loadMoreEnd or loadMoreFail.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreData();
            }
        }, rv);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a pull refresh so that a page request cannot
                // overlap the reload.
                adapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("videofragment resume");
        // Reloads every time the fragment resumes, which includes coming back from the player or
        // post screens started from this list.
        getPresenter().onRefresh();
    }



    /**
     * Lets the host screen turn pull-to-refresh on or off.
     */
    public void setSrlEnable(boolean enable) {
        srl.setEnabled(enable);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter can update the views
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoRefreshEvent event) {
        getPresenter().onRefresh();
    }

    @Override
    public void showError() {
        // Clearing the items makes the adapter show the error view in their place.
        setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        setNewData(null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        // The check keeps a spinner that is already running from being restarted.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        // Load-more stays off while a full load runs; hideLoading switches it back on.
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
        // The flag is passed straight to the adapter, where true hides the load-more footer
        // instead of leaving an end-of-list footer.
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
    public void setNewData(List<VideoBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<VideoBean> list) {
        // Appends a page after the current items, while setNewData replaces them all.
        adapter.addData(list);
    }

    @Override
    public void notifyItemRemoved(int position) {
        // The adapter drops the item from its data and animates its removal.
        adapter.remove(position);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.info_vip_btn)
    public void onViewClicked() {
        // The VIP button in the non-VIP notice opens the VIP list screen.
        VipListActivity.startActivity(mActivity);
    }
}
