/*
 * Shows a ranking list of GiftRankBean rows using a BaseQuickAdapter from GiftRankPresenter, with
 * pull-to-refresh, adapter-driven load more, and separate empty and error views. Refresh and load
 * more are kept apart: showLoading and the refresh listener turn load more off, and hideLoading
 * turns it back on. Tapping a row's child view stores that row's user in userId, then opens the
 * profile or requests video or camera permission; PermissionGen routes the result to the annotated
 * methods, which start a call or show the image chooser. A chosen or captured image comes back
 * through onActivityResult and is sent as an image message to the same userId.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.GiftRankBean;
import com.gartatix.ml.common.CallPhoneUtils2;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.GiftRankContract;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.presenter.GiftRankPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 礼物排行列表界面
 */
public class GiftRankFragment extends BaseMVPFragment<GiftRankContract.IView, GiftRankPresenter> implements GiftRankContract.IView {

    Unbinder unbinder;

    /**
     * Created lazily in getPresenter from the hosting activity.
     */
    private GiftRankPresenter giftRankPresenter;

    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private View emptyView;
    private View errorView;
    /**
     * Built by the presenter in initView; setNewData, addData and the load-more callbacks all act
     * on it.
     */
    private BaseQuickAdapter<GiftRankBean, BaseViewHolder> findAdapter;
    /**
     * Set on each child click and read later by the video-call and image-send paths, so both
     * target the most recently tapped row.
     */
    private String userId;

    public GiftRankFragment() {
    }

    public static GiftRankFragment newInstance() {
        return new GiftRankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gift_rank, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected GiftRankPresenter getPresenter() {
        if (giftRankPresenter == null) {
            giftRankPresenter = new GiftRankPresenter(getActivity());
        }
        return giftRankPresenter;
    }

    @Override
    public void initData() {
        // showLoading also turns load more off, so the first refresh cannot overlap a page
        // request.
        showLoading();
        getPresenter().onRefresh();
    }

    @Override
    public void initView() {
        rvNew.setLayoutManager(new LinearLayoutManager(mActivity));
        findAdapter = getPresenter().initAdapter();
        rvNew.setAdapter(findAdapter);
        // Both views are inflated against the list's parent only for layout parameters and are not
        // attached; they are handed to the adapter as its empty view when needed.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                (ViewGroup) rvNew.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed,
                (ViewGroup) rvNew.getParent(), false);
        // Retry shows the spinner and starts a fresh first page, as initData does.
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().onRefresh();
            }
        });
        // Passing rvNew ties the adapter's load-more trigger to this RecyclerView.
        findAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreData();
            }
        }, rvNew);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more is switched off before refreshing so no page request runs during the
                // refresh; hideLoading switches it back on.
                findAdapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });

        findAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // userId is read from the tapped row before the switch, so every click sets it,
                // including clicks on ids the switch does not handle.
                userId = ((GiftRankBean) adapter.getData().get(position)).getOutUserId();
                switch (view.getId()) {
                    case R.id.header:
                        MyInfoActivity.start(userId, getActivity());
                        break;
                    case R.id.iv_video:
                        Log.e("222");
                        // The call itself starts only in onRequestSucess1, after the permission is
                        // granted.
                        PermissionUtils.requestVideoPermission(GiftRankFragment.this);
                        break;
                    case R.id.iv_pic:
                        Log.e("111");
                        // On grant, onRequestSucess opens the image chooser, whose result arrives
                        // in onActivityResult.
                        PermissionUtils.requestCameraPermission(GiftRankFragment.this);
                        break;
                }
            }
        });
    }

    @Override
    public void showError() {
        Log.e("showError");
        // Clears the rows so the error view set next is shown instead of stale data.
        setNewData(null);
        findAdapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        Log.e("showEmpty");
        // Unlike showError, existing rows are not cleared here.
        findAdapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        // Keeps load more off for as long as the refresh spinner runs.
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
        // Tells the adapter that no pages remain; gone decides whether the load-more footer is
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
    public void setNewData(List<GiftRankBean> datas) {
        findAdapter.setNewData(datas);
    }

    @Override
    public void addData(List<GiftRankBean> datas) {
        findAdapter.addData(datas);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; any other result code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0://选择照片
                    ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is sent; a null or empty result is ignored.
                    if (resultList != null && resultList.size() > 0) {
                        compress(resultList.get(0));
                    }
                    break;
                case 1://拍照
                    // The camera path is read from the default shared preferences with a null
                    // default and is passed to compress as it is.
                    String filePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("pl.aprilapps.easyphotopicker.last_photo", null);
                    compress(filePath);
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, hands the file path to LubanUtils, and in its onSuccess callback
     * sends the returned file as an image message to userId; the dialog is dismissed and a success
     * or failure toast shown only when the send result arrives.
     */
    private void compress(String filePath) {
        showLoadingDialog("发送中");
        LubanUtils.Instance().LoadPath(filePath, new LubanUtils.OnFileCompressListener() {
            @Override
            public void onSuccess(File bigFile) {
                IMsendUtil.Instance().getImageChatInfoTo(userId, bigFile, false, new IMsendUtil.IMMessageCase() {
                    @Override
                    public void onSendResult(IMMessage imMessage, Boolean result) {
                        dismissLoadingDialog();
                        showToast(result ? "发送成功" : "发送失败");
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen matches requestCode against the PermissionSuccess and PermissionFail
        // annotations below and calls the matching method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        Log.e("onRequestSucess");
        ShowChangeImgDialogUtils.showChangeIconDialog(this, 1, 0);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        Log.e("onRequestFail");
        // On denial a dialog about the missing permission is shown instead of the chooser.
        PermissionUtils.needPermissonDialog(getActivity(), PermissionUtils.CAMERA_PERMISSION);
    }

    @PermissionSuccess(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestSucess1() {
        Log.e("onRequestSucess1");
        // Places the call to the userId stored by the last child click.
        CallPhoneUtils2.Instance().callPhone(getActivity(), userId, false, null);
    }

    @PermissionFail(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestFail1() {
        Log.e("onRequestFail1");
        PermissionUtils.needPermissonDialog(getActivity(), PermissionUtils.VIDEO_PERMISSION);
    }
}
