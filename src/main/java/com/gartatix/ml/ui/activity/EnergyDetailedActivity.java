/*
 * Shows a paged list of detail records for a given type, loaded through a DetailedPresent
 * presenter that also builds the list adapter. startActivity passes the type as an int extra.
 * initData hands that type and the current user's id to the presenter and requests the first page.
 * The view methods showContent, showEmpty and showError switch the LoadingEmptyLayout and refresh
 * the adapter. Scrolling to the end asks the presenter for the next page, unless a load is
 * running, the list has ended or a refresh is in progress.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.DetailedContract;
import com.gartatix.ml.presenter.DetailedPresent;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.EndlessRecyclerOnScrollListener;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.adapter.more.RecyclerViewStateUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.LoadingEmptyLayout;

/**
 * 能量明细
 **/
public class EnergyDetailedActivity extends MVPBaseActivity<DetailedContract.IView, DetailedPresent> implements DetailedContract.IView {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.loading)
    LoadingEmptyLayout loading;
    @BindView(R.id.layout_topbar_iv_left)
    View layout_topbar_iv_left;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layout_topbar_tv_title;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_m_info)
    TextView tv_m_info;

    /**
     * Type from the launching intent, -1 when the extra is absent; only the value 1 shows
     * tv_m_info.
     */
    private int type;

    /**
     * The intent adds no new-task flag, so context should be an Activity. The type is read back
     * under the same "type" key.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, EnergyDetailedActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.viewbar).statusBarDarkFont(true).init();
    }

    CommonAdapter<Object> adapter;

    @Override
    public void showError() {
        // The retry click reruns the first-page request on the same cached presenter.
        loading.showError("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getDetailed();
            }
        });
    }

    @Override
    public void showEmpty() {
        loading.showEmpty();
    }


    @Override
    public void showContent() {
        // adapter must already exist, so initView has to have run before content is shown. setType
        // reapplies the tv_m_info visibility.
        loading.showContent();
        adapter.notifyDataSetChanged();
        setType();
    }

    DetailedPresent detailedPresent;

    /**
     * Created lazily and cached, so the base class and this activity use one presenter instance
     * whichever of them calls first.
     */
    @Override
    protected DetailedPresent getPresenter() {
        if (detailedPresent == null) {
            detailedPresent = new DetailedPresent();
        }
        return detailedPresent;
    }

    @Override
    public void initData() {
        // The type is read again here, so the presenter gets it whichever of initView and initData
        // runs first.
        type = getIntent().getIntExtra("type", -1);
        getPresenter().setType(type);
        // The user id is held as a string, and Integer.parseInt throws NumberFormatException if it
        // is not a plain decimal integer.
        getPresenter().setUserId(Integer.parseInt(UserUtils.getUserInfo().getUserId()));
        getPresenter().getDetailed();
    }

    /**
     * Only type 1 shows tv_m_info; -1, 0 and any other value hide it and free its space (GONE).
     */
    private void setType() {
        if (type == 1) {
            tv_m_info.setVisibility(View.VISIBLE);
        } else {
            tv_m_info.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

        type = getIntent().getIntExtra("type", -1);
        setType();

        // The presenter builds the adapter for this type; showContent later calls
        // notifyDataSetChanged on this same adapter.
        adapter = getPresenter().initAdapter(this, type);
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        layout_topbar_tv_title.setText("明细");
        layout_topbar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnergyDetailedActivity.this.finish();
            }
        });
        recycler_view.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                Log.e("onLoadNextPage");
                // The footer state prevents duplicate page requests: Loading means a request is in
                // flight, and TheEnd means no pages remain.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recycler_view);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.TheEnd) {
                    return;
                }

                // Skips paging while the swipe spinner is showing, so a refresh and a next-page
                // load never start together from here.
                if (srl.isRefreshing()) {
                    return;
                }

                getPresenter().loadMoreData();

            }
        });


        // The pull gesture only hides the spinner again; this listener requests no data.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(false);
            }
        });

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_energy_detail;
    }
}
