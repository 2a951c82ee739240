/*
 * Shows a ranked list of users, with the first three entries also drawn in a header above the
 * list, each with a follow button. Pull-to-refresh, load-more and retry all go to a lazily created
 * RankPresenter, which calls back into the view methods here: setNewData/addData, addHeader, the
 * loading methods and setConcern. initView builds the adapter, the header and the empty and error
 * views, so it must run before the presenter pushes data into them. Follow changes are keyed by
 * position: a list index for rows, or -1 to -3 for the three header slots.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.RankBean;
import com.gartatix.ml.contract.RankContract;
import com.gartatix.ml.presenter.RankPresenter;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.CircleImageView;

import java.util.List;

public class RankFragment extends BaseMVPFragment<RankContract.IView, RankPresenter> implements RankContract.IView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Cached by getPresenter; every call site goes through getPresenter so the same instance is
     * reused.
     */
    private RankPresenter rankPresenter;
    private BaseQuickAdapter<RankBean, BaseViewHolder> adapter;
    /**
     * Inflated once in initView but only attached to the adapter on the first addHeader call.
     */
    private View headerView;
    /**
     * Suffixes 1, 2 and 3 match header slots for top-list indexes 0, 1 and 2: avatar, nickname,
     * follow button and the slot's container.
     */
    private CircleImageView civ_1;
    private CircleImageView civ_2;
    private CircleImageView civ_3;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    /**
     * Both are handed to adapter.setEmptyView, by showEmpty and showError respectively.
     */
    private View emptyView;
    private View errorView;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;

    @Override
    protected void initImmersionBar() {

    }

    /**
     * The "type" argument is not read here; initView passes the whole arguments Bundle to the
     * presenter's initExtra.
     */
    public static RankFragment newInstance(int type) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        // Fills the @BindView fields rv and srl; onDestroyView releases this binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected RankPresenter getPresenter() {
        // Created on first use with an anonymous subclass, so that the presenter's openUserMain
        // opens MyInfoActivity from this fragment's activity.
        if (rankPresenter == null)
            rankPresenter = new RankPresenter(getActivity()) {
                @Override
                public void openUserMain(String userId) {
                    MyInfoActivity.start(userId, RankFragment.this.getActivity());

                }
            };
        return rankPresenter;
    }

    @Override
    public void initData() {
        getPresenter().loadData(true);
    }

    @Override
    public void initView() {
        // The presenter receives the arguments before initAdapter is called on it.
        getPresenter().initExtra(getArguments());
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);
        // rv is passed as parent only so layout params resolve; attachToRoot is false because the
        // adapter owns the header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.rank_header, rv, false);
        civ_1 = headerView.findViewById(R.id.civ_1);
        civ_2 = headerView.findViewById(R.id.civ_2);
        civ_3 = headerView.findViewById(R.id.civ_3);
        tv_1 = headerView.findViewById(R.id.tv_1);
        tv_2 = headerView.findViewById(R.id.tv_2);
        tv_3 = headerView.findViewById(R.id.tv_3);
        iv_1 = headerView.findViewById(R.id.iv_1);
        iv_2 = headerView.findViewById(R.id.iv_2);
        iv_3 = headerView.findViewById(R.id.iv_3);
        ll1 = headerView.findViewById(R.id.ll_1);
        ll2 = headerView.findViewById(R.id.ll_2);
        ll3 = headerView.findViewById(R.id.ll_3);

        // The negative positions -1, -2 and -3 name header slots rather than list rows; setConcern
        // hides the matching button when called with one. getTopList(0) is the first-ranked entry.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().addConcern(getPresenter().getTopList(0).getUserId(), -1);
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().addConcern(getPresenter().getTopList(1).getUserId(), -2);
            }
        });
        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().addConcern(getPresenter().getTopList(2).getUserId(), -3);
            }
        });
        // Inflated against the RecyclerView's parent so their layout params match the list's
        // container.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry turns on the spinner and disables load-more before asking for a refresh,
                // as a pull would.
                showLoading();
                getPresenter().onRefresh();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adapter.getData(), not the adapter row, which is why setConcern
                // adds one for the header.
                RankBean mCommentBean = (RankBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_cocnern:
                        Log.e(position);
                        // isFollow 1 means already followed, so the tap unfollows; any other value
                        // follows.
                        if (mCommentBean.getIsFollow() == 1) {
                            getPresenter().deleteConcern(mCommentBean.getUserId(), position);
                        } else
                            getPresenter().addConcern(mCommentBean.getUserId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreData();
            }
        }, rv);
        //设置下拉刷新View
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off for the duration of a refresh; hideLoading turns it back
                // on.
                adapter.setEnableLoadMore(false);
                getPresenter().onRefresh();
            }
        });


    }

    @Override
    public void showError() {
        // Clearing the data leaves no rows, so the adapter shows errorView in their place.
        setNewData(null);
        adapter.setEmptyView(errorView);
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoading() {
        // Checked first so a refresh started by the user's pull is not restarted.
        if (!srl.isRefreshing())
            srl.setRefreshing(true);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        if (srl.isRefreshing())
            srl.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // Hands the flag straight to the adapter's loadMoreEnd.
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
    public void setNewData(List<RankBean> newData) {
        adapter.setNewData(newData);
    }

    @Override
    public void addData(List<RankBean> newData) {
        adapter.addData(newData);
    }

    @Override
    public void addHeader(final List<RankBean> newData) {
        // The header is added only once; later calls just rebind the three slots.
        if (adapter.getHeaderLayoutCount() == 0)
            adapter.addHeaderView(headerView);
        // Each slot is filled only if the list is long enough. For example, with two entries slots
        // 1 and 2 are rebound and slot 3 keeps its old contents but is hidden below.
        if (newData.size() >= 1) {
            GlideUtil.loadUserHeaderImage(newData.get(0).getIcon(), mContext, civ_1);
            // The listener captures this call's list, so a later addHeader replaces it with one
            // bound to the new data.
            civ_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserMain(newData.get(0).getUserId());
                }
            });
            tv_1.setText(newData.get(0).getNickName());
            // The follow button is hidden once the user is already followed.
            iv_1.setVisibility(newData.get(0).getIsFollow() == 1 ? View.GONE : View.VISIBLE);
        }
        if (newData.size() >= 2) {
            GlideUtil.loadUserHeaderImage(newData.get(1).getIcon(), mContext, civ_2);
            civ_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserMain(newData.get(1).getUserId());
                }
            });
            tv_2.setText(newData.get(1).getNickName());
            iv_2.setVisibility(newData.get(1).getIsFollow() == 1 ? View.GONE : View.VISIBLE);
        }
        if (newData.size() >= 3) {
            GlideUtil.loadUserHeaderImage(newData.get(2).getIcon(), mContext, civ_3);
            civ_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserMain(newData.get(2).getUserId());
                }
            });
            tv_3.setText(newData.get(2).getNickName());
            iv_3.setVisibility(newData.get(2).getIsFollow() == 1 ? View.GONE : View.VISIBLE);
        }
        // Slots beyond the list size are gone; for an empty list all three are hidden but the
        // header stays attached.
        ll1.setVisibility(newData.size() >= 1 ? View.VISIBLE : View.GONE);
        ll2.setVisibility(newData.size() >= 2 ? View.VISIBLE : View.GONE);
        ll3.setVisibility(newData.size() >= 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConcern(int position, int isFollow) {
        // Non-negative positions are data indexes: the stored isFollow is updated and row
        // position+1 is redrawn, because the header occupies adapter row 0. Position 0 thus
        // redraws row 1.
        if (position >= 0) {
            adapter.getData().get(position).setIsFollow(isFollow);
            adapter.notifyItemChanged(position + 1);
        } else if (position == -1) {
            // For header slots isFollow is ignored and the button is simply hidden; negative
            // values other than -1 to -3 do nothing.
            iv_1.setVisibility(View.GONE);
        } else if (position == -2)
            iv_2.setVisibility(View.GONE);
        else if (position == -3)
            iv_3.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * Used by the header avatar clicks; it opens the same screen as the presenter's overridden
     * openUserMain.
     */
    public void openUserMain(String userId) {
        MyInfoActivity.start(userId, getActivity());
    }
}
