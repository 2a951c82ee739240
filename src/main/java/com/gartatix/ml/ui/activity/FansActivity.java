/*
 * Lists users for a follow list chosen by the type extra, titled as following for 1 or fans for 2,
 * with pull-to-refresh and load-more paging of ten per page. initData sets up the status bar,
 * reads the type, builds the adapter and then triggers a refresh that loads page one. A refresh
 * resets page to 1, while load-more advances page only when every page so far came back full.
 * getFollow replaces the adapter data for page 1 and appends it for later pages. Tapping a row
 * opens MyInfoActivity for that row's user id.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.VisitorInfo;
import com.gartatix.ml.ui.adapter.VisitorListAdaper;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 */
public class FansActivity extends WCBaseActivity {

    /**
     * Intent extra key for the list type, used both by start and by handlerIntentData.
     */
    public static final String TYPE = "type";
    @BindView(R.id.rcy_visitor)
    RecyclerView rcyVisitor;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.easylayout_visitor)
    EasyRefreshLayout easylayoutVisitor;

    private VisitorListAdaper visitorListAdaper;
    /**
     * Page numbers start at 1. onRefreshing resets to 1, and getFollow treats 1 as replace rather
     * than append.
     */
    private int page = 1;
    /**
     * Sent with every request, and also used to decide whether another page can exist.
     */
    private int pageSize = 10;
    @BindView(R.id.tv_fans_title)
    TextView tvFansTitle;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;

    /**
     * 1 and 2 set the title. Any other value, including the default 0 when the extra is absent,
     * leaves the layout's title and is still sent to the request.
     */
    private int type;


    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
        handlerIntentData();
        initAdapter();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        easylayoutVisitor.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (visitorListAdaper == null) {
                    easylayoutVisitor.loadMoreComplete();
                    return;
                }
                List<VisitorInfo> data = visitorListAdaper.getData();
                if (data == null) {
                    showInfo("没有更多数据了");
                    easylayoutVisitor.loadMoreComplete();
                    return;
                }
                // A short total means the end. With 10 per page, after page 2 a total of 20 items
                // allows page 3, but 17 items (17 < 20) stop here.
                if (data.size() < page * pageSize) {
                    showInfo("没有更多数据了");
                    easylayoutVisitor.loadMoreComplete();
                    return;
                }
                // The page advances before the request, so getFollow asks for the next page and
                // its result is appended.
                page++;
                getFollow();

            }

            @Override
            public void onRefreshing() {
                page = 1;
                getFollow();
            }
        });
        // Triggers the refresh in code, so the first page loads by the same path as a pull.
        easylayoutVisitor.autoRefresh();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyVisitor.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));
        rcyVisitor.addItemDecoration(itemDecoration);
        // The adapter starts with an empty list; the empty view set below shows until rows arrive.
        visitorListAdaper = new VisitorListAdaper(new ArrayList<VisitorInfo>());
        visitorListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data directly; a null entry is ignored instead of
                // opening a profile.
                VisitorInfo visitorInfo = visitorListAdaper.getData().get(position);
                if (visitorInfo == null) {
                    return;
                }

                MyInfoActivity.start(String.valueOf(visitorInfo.getUserId()), FansActivity.this);
            }
        });
        visitorListAdaper.setEmptyView(EmptyView.getInstance().getView(rcyVisitor.getContext()));
        rcyVisitor.setAdapter(visitorListAdaper);
    }

    private void getFollow() {
        OkgoRequest.getFollow(type, page, pageSize, new ResultGsonListCallback<VisitorInfo>(VisitorInfo.class) {
            @Override
            public void onResultObject(List<VisitorInfo> visitorInfos) {
                // page is read when the response arrives, not when the request was sent. Page 1
                // replaces the list and any other page appends.
                if (page == 1) {
                    visitorListAdaper.setNewData(visitorInfos);
                } else {
                    visitorListAdaper.addData(visitorInfos);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                easylayoutVisitor.loadMoreComplete();
                easylayoutVisitor.refreshComplete();
            }
        });
    }

    private void  handlerIntentData() {
        Intent intent = getIntent();
        // Without an intent, type stays 0 and the title is left as laid out.
        if (intent == null) {
            return;
        }
        type = intent.getIntExtra(TYPE,0);
        if (type == 1) {
            tvFansTitle.setText("我的关注");
        } else if (type == 2) {
            tvFansTitle.setText("我的粉丝");
        }
    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        finish();
        return true;
    }

    @Override
    public int getlayout() {
        return R.layout.fragment_fans;
    }

}
