/*
 * Shows one user's list of SmallSecrekInfo entries and turns presenter callbacks into list,
 * loading and dialog states. The fragment fetches nothing itself. initView hands the arguments to
 * SmallSecretPresenter and takes the adapter it builds. initData starts the price request and the
 * first-page request. The presenter then answers through the SmallSecretContract.IView methods
 * here: setNewData, addData, the loadMore* calls, showEmpty, showError and hideLoading. Most of
 * these callbacks use the adapter field, so initView must run before initData or any of them.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.SmallSecrekInfo;
import com.gartatix.ml.common.VoicePlayUtils;
import com.gartatix.ml.contract.SmallSecretContract;
import com.gartatix.ml.presenter.SmallSecretPresenter;
import com.gartatix.ml.ui.activity.AskSecrekActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.view.dialog.CustomActionItemDialog;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.util.List;

public class InfoSecretFragment extends BaseMVPFragment<SmallSecretContract.IView, SmallSecretPresenter> implements SmallSecretContract.IView {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Set in onCreateView and used in onDestroyView; once unbind runs, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_quest)
    TextView tvQuest;

    /**
     * Built by the presenter's initAdapter, so row binding lives there; this fragment only pushes
     * list changes and empty views into it.
     */
    private BaseQuickAdapter<SmallSecrekInfo, BaseViewHolder> adapter;
    /**
     * Created lazily by getPresenter and then reused, so every call in this fragment talks to the
     * same presenter instance.
     */
    private SmallSecretPresenter smallSecretPresenter;
    /**
     * emptyView is shown when a load returns no rows; errorView is shown after a failed load and
     * carries the retry button.
     */
    private View emptyView;
    private View errorView;


    /**
     * userId and isHost go into the arguments Bundle, which initView passes unchanged to the
     * presenter's initExtra; arguments are kept when Android re-creates the fragment.
     */
    public static InfoSecretFragment newInstance(String userId, int isHost) {
        InfoSecretFragment fragment = new InfoSecretFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("userId", userId);
        bundle.putInt("isHost", isHost);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_info_secret, container, false);
        // Binding here fills rv, srl and tvQuest, which initView needs to be non-null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected SmallSecretPresenter getPresenter() {
        if (smallSecretPresenter == null) smallSecretPresenter = new SmallSecretPresenter(mActivity);
        return smallSecretPresenter;
    }

    @Override
    public void initView() {
        getPresenter().initExtra(getArguments());
        // The swipe gesture is off, so the spinner only appears when showLoading sets it. The
        // refresh listener below only reacts to a user swipe, so it stays idle unless srl is
        // enabled again.
        srl.setEnabled(false);

        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);
        // Both state views are inflated against rv's parent for their layout params but are not
        // attached; the adapter shows one only while it has no rows.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry first shows the spinner and blocks load-more, then asks the presenter for
                // the first page again.
                showLoading();
                getPresenter().onRefresh();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Passing rv lets the adapter request the next page when the list is scrolled to its end;
        // loadMoreData answers through addData and the loadMore* callbacks.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreData();
            }
        }, rv);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off before a refresh so a page request cannot run during the
                // reload; hideLoading turns it back on.
                adapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // showLoading uses adapter, so this depends on initView having already run.
        showLoading();
        // The price is fetched up front because showDialog reads getSecretPrice().getMsg() when it
        // builds its first option.
        getPresenter().getVoicePrice();
        getPresenter().loadData(true);
    }


    @Override
    public void showError() {
        // The old rows are cleared because the adapter shows an empty view only when its list is
        // empty; with rows still present the error view would stay hidden.
        setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        // Load-more stays off while the spinner runs, and hideLoading turns it on again, so the
        // two loading paths never overlap.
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
        // With gone set to true the load-more footer is hidden; with false an end-of-list footer
        // stays visible.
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
    public void setNewData(List<SmallSecrekInfo> data) {
        adapter.setNewData(data);
    }

    @Override
    public void addData(List<SmallSecrekInfo> data) {
        adapter.addData(data);
    }

    @Override
    public void notifyItemRemoved(int pos) {
        adapter.remove(pos);
    }

    @Override
    public void onAskSecrek(int position, String id) {
        AskSecrekActivity.Start(getActivity(), id);
    }


    @Override
    public void playVoice(String voiceUrl, ImageView imageView, boolean isPlay) {
        VoicePlayUtils.getInstance().playVipVoice(voiceUrl, imageView);
    }

    /**
     * 用户弹窗
     */
    @Override
    public void topUpHintFragment(boolean isVip) {
        // The flag picks between two start forms. When it is true the hint is shown through this
        // fragment's FragmentManager with a fixed message. Otherwise the activity form is used.
        if (isVip) {
            TopUpHintFragment.start(getFragmentManager(), "您当前为非VIP用户，暂时无法偷听");
        } else {
            TopUpHintFragment.start(getActivity());
        }
    }

    /**
     * 是否继续偷听
     *
     * @param questionId 音频id
     */
    @Override
    public void showDialog(final String questionId) {
        new CustomActionItemDialog(mActivity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("付费偷听", "金币偷听" + getPresenter().getSecretPrice().getMsg() + "金币/条", 0, null, new CustomActionItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The second buySecret argument is taken from isHost: an isHost of 1 sends
                        // 2, and any other value, including 0, sends 1.
                        getPresenter().buySecret(questionId, getPresenter().getIsHost() == 1 ? 2 : 1);
                    }
                })
                .addSheetItem("免费偷听", "开通VIP后无限免费偷听",  0, null,
                        new CustomActionItemDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // The second option does not buy anything; it only opens the VIP
                                // centre.
                                VipCenterActivity.start(mActivity);
                            }
                        })
                .show();

    }

    @Override
    public void bugGold() {
        new MyConfirmDialog(mActivity).builder()
                .setTitle("您的金币余额不足")
                .setNegative("稍后充值", null)
                .setPositive("充值金币", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyPurseActivity2.start(1,mActivity);
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears rv, srl and tvQuest and removes the tvQuest click listener;
        // methods that touch srl, such as showLoading, fail after this.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_quest)
    public void onViewClicked() {
        // onAskSecrek uses the id the presenter passes in, while this header button opens the ask
        // screen for the presenter's getUserId().
        AskSecrekActivity.Start(mActivity, getPresenter().getUserId());
    }

}
