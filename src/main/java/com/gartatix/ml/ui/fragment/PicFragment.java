/*
 * Shows a user's private photos in a two-column grid that only VIP users can open, acting as the
 * view half of an MVP pair with PicPresenter. initView passes the fragment arguments to the
 * presenter, gets the adapter from it, and routes taps, long presses, load-more and
 * pull-to-refresh back to presenter calls. The presenter then updates the screen through the
 * PicContract.IView callbacks below, such as setNewData, addData, showEmpty and loadMoreEnd.
 * showLoading and hideLoading switch between the refresh spinner and load-more. A
 * PicListRefreshEvent on the EventBus reloads the list while the view exists.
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
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.PicContract;
import com.gartatix.ml.event.PicListRefreshEvent;
import com.gartatix.ml.presenter.PicPresenter;
import com.gartatix.ml.ui.activity.UploadPicActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.NewActionItemDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicFragment extends BaseMVPFragment<PicContract.IView, PicPresenter> implements PicContract.IView {

    @BindView(R.id.info_vip_layout)
    LinearLayout vipLockLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.info_vip_tv)
    TextView infoTv;

    /**
     * Built by the presenter in initView; every IView callback below goes through it, so those
     * callbacks need initView to have run first.
     */
    private BaseQuickAdapter<PrivatePicBean, BaseViewHolder> adapter;
    /**
     * Both placeholder views are inflated once in initView and swapped in as the adapter's empty
     * view by showEmpty and showError.
     */
    private View emptyView;
    private View errorView;
    /**
     * Created on first use by getPresenter, so all calls in this class share one presenter
     * instance and its state.
     */
    private PicPresenter picPresenter;
    /**
     * Read once in initView; item taps return early while it is false.
     */
    boolean isVip;
    Unbinder unbinder;

    @Override
    protected void initImmersionBar() {
    }

    /**
     * The presenter's initExtra reads this bundle; userId is stored as a CharSequence under
     * "userId" and the flag under "canAdd".
     */
    public static PicFragment newInstance(String userId, boolean canAdd) {
        PicFragment picFragment = new PicFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("userId", userId);
        bundle.putBoolean("canAdd", canAdd);
        picFragment.setArguments(bundle);
        return picFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pic, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are only delivered while
        // the bound views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected PicPresenter getPresenter() {
        if (picPresenter == null) {
            picPresenter = new PicPresenter(mActivity);
        }
        return picPresenter;
    }

    @Override
    public void initData() {
        // Turns the spinner on and load-more off until the presenter reports back through
        // hideLoading or one of the show callbacks.
        showLoading();
        getPresenter().loadData(true);
    }

    @Override
    public void initView() {
        // Runs before the VIP flag, the adapter and the isMe checks below are set up.
        getPresenter().initExtra(getArguments());
        isVip = UserUtils.isVipUser();
        // Non-VIP users see the lock layout with a VIP-only notice over the grid, and the
        // presenter is told the same flag through setISVip.
        if (isVip) {
            vipLockLayout.setVisibility(View.GONE);
        } else {
            infoTv.setText("该主播只对VIP用户开放自己的私密相册");
            vipLockLayout.setVisibility(View.VISIBLE);
        }
        getPresenter().setISVip(isVip);
        // Pull-to-refresh starts disabled; a host can turn it on through setSrlEnable, and
        // showLoading can still show the spinner from code.
        srl.setEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The 12dp gap is converted to pixels for the current screen density.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(12f, mContext), false));
        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);
        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches whichever one it is given.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        // Retry shows the spinner again and asks the presenter for a fresh first page.
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                getPresenter().onRefresh();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isVip) return;
                PrivatePicBean bean = (PrivatePicBean) adapter.getItem(position);
                // A privateId of -1 marks the placeholder tile, which opens the upload screen
                // instead of a photo.
                if (bean.getPrivateId() == -1) {
                    UploadPicActivity.start(mActivity);
                } else {
                    // Both branches open the viewer with a single-URL list; the owner's call also
                    // passes the photo id and grid position, while others pass only 0.
                    if (getPresenter().isMe()) {
                        //调到大图查看
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(bean.getPicUrl());
                        ImageViewerActivity.start(mActivity, imgList, bean.getPrivateId(), position);
                    } else {
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(bean.getPicUrl());
                        ImageViewerActivity.start(mActivity, imgList, 0);
                    }
                }
            }
        });
        // Long-press deletion is wired only when the presenter reports the list as the current
        // user's own.
        if (getPresenter().isMe()) {
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    final PrivatePicBean privatePicBean = (PrivatePicBean) adapter.getItem(position);
                    // Returning false leaves the long press on the placeholder tile unconsumed, so
                    // no menu appears.
                    if(-1 == privatePicBean.getPrivateId()){
                        return false;
                    }

                    // Deletion takes two steps, an action sheet and then a confirm dialog; only
                    // the confirm button calls deletePic, with the id and position captured at the
                    // long press.
                    new NewActionItemDialog(mActivity)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("删除照片", NewActionItemDialog.SheetItemColor.Black,
                                    new NewActionItemDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            new MyConfirmDialog(mActivity)
                                                    .builder()
                                                    .setTitle("你确定要删除此照片？")
                                                    .setNegative("取消", null)
                                                    .setPositive("删除", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            showLoadingDialog("删除中");
                                                            getPresenter().deletePic(privatePicBean.getPrivateId(), position);
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }).show();
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
        // The presenter answers a load-more request through loadMoreComplete, loadMoreEnd or
        // loadMoreFail.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreData();
            }
        }, rv);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a pull refresh so a page request does not run
                // at the same time; hideLoading turns it back on.
                adapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });
    }

    /**
     * MAIN thread mode makes the refresh run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicListRefreshEvent event) {
        getPresenter().onRefresh();
    }

    public void setSrlEnable(boolean enable) {
        srl.setEnabled(enable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError() {
        // Clearing the data lets the adapter show the error view in place of rows; showEmpty does
        // the same with the empty view.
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
        // The isRefreshing checks avoid restarting or re-stopping the spinner when it is already
        // in the wanted state.
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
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
    public void setNewData(List<PrivatePicBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void addData(List<PrivatePicBean> list) {
        adapter.addData(list);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void updatePicState(int position, int state) {
        // Stores the new purchase state on the item, then redraws only that row.
        adapter.getItem(position).setIsBuy(state);
        adapter.notifyItemChanged(position);
    }

    //弹出充值框
    @Override
    public void showBuyMoneyDialog() {
        // Shown when the balance is too low; the positive button opens the gold purchase dialog,
        // and the negative one only closes.
        new MyConfirmDialog(mActivity).builder().setTitle("您的寻币余额不足").setNegative("稍后充值", null)
                .setPositive("立即充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new BuyGoldDialog(getActivity()).builder().setCanceledOnTouchOutside(false).show();
                    }
                }).show();
    }

    @Override
    public void notifyItemRemoved(int position) {
        // Removes the item from the adapter's data and animates that row out in one call.
        adapter.remove(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so any later callback that touches srl or rv
        // would fail; the EventBus unregister stops refresh events from arriving after this.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The button inside the VIP lock layout opens the VIP purchase list.
     */
    @OnClick(R.id.info_vip_btn)
    public void onViewClicked() {
        VipListActivity.startActivity(mActivity);
    }
}
