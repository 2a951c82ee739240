/*
 * Lists the users who visited the current profile. Hosts and VIP users get a paged,
 * pull-to-refresh list, and everyone else gets only a visitor count and a button to the VIP
 * center. getVisitor is the single fetch path: page and pageSize choose the slice, and the
 * response replaces or extends the adapter data depending on page. The count comes from the "num"
 * intent extra, not from the server response.
 */
package com.gartatix.ml.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.VisitorInfo;
import com.gartatix.ml.ui.adapter.VisitorListAdaper;
import com.gartatix.ml.util.UserUtils;

import java.util.List;

/**
 * 描述：访客
 */
public class VisitorActivity extends WCBaseActivity {


    @BindView(R.id.tv_visitor_number)
    TextView tvVisitorNumber;
    @BindView(R.id.bt_open_vip)
    Button btOpenVip;
    @BindView(R.id.fl_not_vip)
    FrameLayout flNotVip;
    @BindView(R.id.rcy_visitor)
    RecyclerView rcyVisitor;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.easylayout_visitor)
    EasyRefreshLayout easylayoutVisitor;
    @BindView(R.id.ll_visitor)
    LinearLayout llVisitor;
    /**
     * The visitor count passed in by the caller. It is shown in the non-VIP view and whenever the
     * response cannot be parsed.
     */
    private int peopleNum = 0;
    /**
     * One-based page index. Refresh resets it to 1 and load-more raises it before fetching.
     */
    private int page = 1;
    private int pageSize = 10;
    private VisitorListAdaper visitorListAdaper;
    /**
     * A value of 1 unlocks the full list. Hosts are forced to 1 whatever their VIP status.
     */
    private int isVip;

    @Override
    public int getlayout() {
        return R.layout.fragment_visitor;
    }


    @Override
    public void initData() {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
        peopleNum = getIntent().getIntExtra("num", 0);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hosts get the full list even when their own VIP flag is not 1.
        if (UserUtils.getUserInfo().getIsHost() == 1) {
            isVip = 1;
        } else {
            isVip = UserUtils.getUserInfo().getIsVip();
        }
        // Fetched before the list is set up. For non-VIP users the response is used only to write
        // the count text.
        getVisitor();
        if (isVip == 1) {
            flNotVip.setVisibility(View.GONE);
            rcyVisitor.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcyVisitor.setLayoutManager(linearLayoutManager);
            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));
            rcyVisitor.addItemDecoration(decoration);
            easylayoutVisitor.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

                @Override
                public void onLoadMore() {
                    // Load-more can fire before the first response has created the adapter, so the
                    // spinner is simply stopped.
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
                    // A full previous page means more may follow. With page 1, pageSize 10 and 10
                    // rows, count is 10 and the next page is fetched. With 7 rows, 7 < 10, so "no
                    // more data" is shown instead.
                    int count = page * pageSize;
                    if (data.size() < count) {
                        showInfo("没有更多数据了");
                        easylayoutVisitor.loadMoreComplete();
                        return;
                    }
                    // The page is raised before the request, so getVisitor sends the new page
                    // number and appends the rows.
                    page++;
                    getVisitor();
                }

                @Override
                public void onRefreshing() {
                    // Returns to the first page so the response replaces the list instead of
                    // appending to it.
                    page = 1;
                    getVisitor();
                }
            });
        } else {
            rcyVisitor.setVisibility(View.GONE);
            flNotVip.setVisibility(View.VISIBLE);
            btOpenVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VipCenterActivity.start(VisitorActivity.this);
                }
            });
        }


    }

    /**
     * Both spinners are stopped before parsing, so a refresh or load-more always finishes even
     * when the body is unusable.
     */
    private void getVisitor() {
        OkgoRequest.getVisitor(page, pageSize, new ResultCallback() {
            @Override
            public void onResult(String data) {
                easylayoutVisitor.loadMoreComplete();
                easylayoutVisitor.refreshComplete();
                List<VisitorInfo> visitor = null;
                try {
                    // A parse failure is swallowed and leaves visitor null, which is handled just
                    // below.
                    visitor = new Gson().fromJson(data, new TypeToken<List<VisitorInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder stringBuilder = new StringBuilder(50);
                // Both an unparsable body and a JSON null end here. Even VIP users then see only
                // the count text, for example "过去5个人来看过你" when num is 5.
                if (visitor == null) {
                    stringBuilder.append("过去").append(peopleNum).append("个人来看过你");
                    tvVisitorNumber.setText(stringBuilder.toString());
                    return;
                }
                if (isVip == 1) {
                    // The first successful response builds the adapter with its rows, whatever
                    // page is. Later responses go to the branch below.
                    if (visitorListAdaper == null) {
                        visitorListAdaper = new VisitorListAdaper(visitor);
                        visitorListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads from the adapter's current data, so positions stay correct
                                // after pages are appended.
                                VisitorInfo visitorInfo = visitorListAdaper.getData().get(position);
                                if(visitorInfo==null){
                                    return;
                                }
                                MyInfoActivity.start(String.valueOf(visitorInfo.getUserId()), VisitorActivity.this);
                            }
                        });
                        rcyVisitor.setAdapter(visitorListAdaper);
                    }else{
                        // Page 1 replaces the rows, for a refresh. Any later page is appended
                        // after the existing ones.
                        if (page == 1) {
                            visitorListAdaper.setNewData(visitor);
                        } else {
                            visitorListAdaper.addData(visitor);
                        }
                    }
                } else {
                    stringBuilder.append("过去").append(peopleNum).append("个人来看过你");
                    tvVisitorNumber.setText(stringBuilder.toString());
                }
            }
        });


    }

    /**
     * The back key always closes the screen and reports the event as handled.
     */
    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        finish();
        return true;
    }

}
