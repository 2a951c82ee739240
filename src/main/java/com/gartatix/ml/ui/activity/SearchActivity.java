/*
 * Drives a search screen with two paths into the same result list. Typing a user ID and pressing
 * search, tapping the search icon, or pulling to refresh looks up one user in testHasUser. Tapping
 * a label chip loads that label's users in getLabelList. initData fetches the label chips, gives
 * each a random background from bgs, and builds them in updateLabel; when that request finishes,
 * an id passed through the two-argument start goes straight into a label search. The close icon
 * cancels the running label request through the saved disposable and brings back the chip grid.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.bean.Label;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.ui.adapter.SquareAdapter;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.RandomUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.dialog.MyConfirm2Dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.wwv_label)
    WordWrapView wwvLabel;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.loading)
    LoadingEmptyLayout loading;
    /**
     * Labels from initData, each already given a bgSrc; updateLabel turns them into chips, and
     * chip clicks read them back by index.
     */
    private List<Label> labelList = new ArrayList<>();

    public static void start(Activity mContext) {
        mContext.startActivity(new Intent(mContext, SearchActivity.class));
    }

    /**
     * Opens the screen preset to a label: initData reads these extras and, in the label request's
     * onAfter, passes them to searchLabel.
     */
    public static void start(Activity mContext, String id, String name) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }
    /**
     * Set from the launch extras in initData; both stay null when the screen is opened with the
     * no-argument start.
     */
    private String id;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, pads it with the view R.id.topbar, and switches the
        // status bar icons to dark.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {
        this.id = getIntent().getStringExtra("id");
        this.name = getIntent().getStringExtra("name");
        // Loads the label chips on the io scheduler and handles the reply on the main thread,
        // because every callback here touches views.
        ApiManager.getLabelList(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        List<Label> labels = GsonUtil.GsonToList(s, Label.class);
                        for (int i = 0; i < labels.size(); i++) {
                            // Each label gets a random entry of bgs, and the drawable id is stored
                            // on the label so the selected-label bar can reuse the same colour.
                            labels.get(i).setBgSrc(bgs[RandomUtil.getRandomNumInRange(0, bgs.length - 1)]);
                        }
                        SearchActivity.this.labelList.addAll(labels);
                        updateLabel();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        wwvLabel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAfter() {
                        // The preset label search runs only when an id extra was passed;
                        // searchLabel then swaps the chip grid for the selected-label bar.
                        if (TextUtil.notNull(id)) {
                            searchLabel(id, name);
                        }
                    }
                }));
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("搜索");
        // The chip layout's spacing values are given in dp and converted to pixels for this
        // screen's density.
        wwvLabel.setParams(DensityUtil.dip2px(14, this), DensityUtil.dip2px(2, this), DensityUtil.dip2px(26, this), DensityUtil.dip2px(19, this));

        rv.setLayoutManager(new LinearLayoutManager(this));
        // findList is shared: the adapter starts on it, and testHasUser refills it with the single
        // user it finds.
        findAdapter = new SquareAdapter(R.layout.item_rv_square, findList, 9);
        rv.setAdapter(findAdapter);

        // Both views are inflated against the RecyclerView's parent for layout params but are not
        // attached; showEmpty and showError hand one of them to the adapter.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) rv.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.tips_loading_failed, (ViewGroup) rv.getParent(), false);
        // Retry repeats the label search with whatever labelId currently holds.
        errorView.findViewById(R.id.retry_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getLabelList();
            }
        });
        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only hosts can be opened in chat
                switch (findAdapter.getItem(position).getIsHost()) {
                    case 1:
                        ChatActivity.start(SearchActivity.this, findAdapter.getItem(position).getUserId());
                        break;
                    default:
                        return;
                }
            }
        });

        // Pull-to-refresh reruns the user ID lookup from the text box, not the label search, and
        // stops the spinner at once instead of waiting for the reply.
        srl.setOnRefreshListener(() -> {
            findAdapter.setEnableLoadMore(false);
            testHasUser();
            srl.setRefreshing(false);
        });

        // Only the keyboard's search action is consumed; other actions return false so their
        // default handling goes on.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        testHasUser();
                        return true;
                    default:

                        break;
                }
                return false;
            }
        });

    }

    private BaseQuickAdapter<FindHotBean, BaseViewHolder> findAdapter;

    @OnClick({R.id.layout_topbar_iv_left, R.id.iv_search, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(etSearch);
                finish();
                break;
            case R.id.iv_search:
                testHasUser();
                KeyboardUtils.hideKeyboard(etSearch);
                break;
            case R.id.iv_close:
                // Close undoes a label search: it stops the spinner, disposes the label request
                // saved in onBefore so its reply cannot refill the list, clears the results and
                // shows the chip grid again.
                if (srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
                srl.setVisibility(View.GONE);
                setNewData(null);
                llLabel.setVisibility(View.GONE);
                wwvLabel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up one user by the trimmed text in etSearch and, on success, shows only that user in
     * the list.
     */
    private void testHasUser() {
        final String id = etSearch.getText().toString().trim();
        // Empty input shows a toast and sends no request.
        if (TextUtil.isNull(id)) {
            showToast("用户ID不能为空");
        } else {
            ApiManager.getUserInfo(id, new SimpleCallback() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(String data) {
                    FindHotBean findHotBean = GsonUtil.GsonToBean(data, FindHotBean.class);
                    // findList is cleared first so the list holds exactly one entry, the user that
                    // was found.
                    findList.clear();
                    findList.add(findHotBean);
                    loading.showContent();
                    setNewData(findList);
                    KeyboardUtils.hideKeyboard(etSearch);
                    srl.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(SearchActivity.this, ChatActivity.class);
                    intent.putExtra("userId", id);
                }

                @Override
                public void onFailed(int code, String msg) {
                    Log.e(code);
                    Log.e(msg);
                    // Codes 500 and 10001, and any code not listed, show the not-found toast and
                    // the empty state; 20013 shows MyConfirm2Dialog instead.
                    switch (code) {
                        case 500:
                        case 10001:
                            showToast("用户不存在");
                            loading.showEmpty();
                            break;
                        case 20013:
                            new MyConfirm2Dialog(SearchActivity.this).builder().show();
                            break;
                        default:
                            loading.showEmpty();
                            showToast("用户不存在");
                            break;
                    }
                }

                @Override
                public void onAfter() {

                }
            });

        }
    }

    /**
     * Handle of the latest getLabelList request, set in its onBefore; the close icon disposes it.
     */
    private Disposable disposable;

    private View emptyView;
    private View errorView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Background drawables picked at random for label chips; bgs[0] is also the fixed bar
     * background in searchLabel.
     */
    private int[] bgs = new int[]{R.drawable.shape_corner30_solid_search1, R.drawable.shape_corner30_solid_search2, R.drawable.shape_corner30_solid_search3, R.drawable.shape_corner30_solid_search1};

    /**
     * With no labels the chip area is hidden; otherwise every chip is rebuilt, one TextView per
     * label in labelList order, after the old ones are removed.
     */
    private void updateLabel() {
        if (labelList.size() <= 0) {
            wwvLabel.setVisibility(View.GONE);
        } else {
            wwvLabel.setVisibility(View.VISIBLE);
            wwvLabel.removeAllViews();
            for (int i = 0; i < labelList.size(); i++) {
                TextView tv = new TextView(getApplicationContext());
                tv.setBackground(ContextCompat.getDrawable(this, labelList.get(i).getBgSrc()));
                tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                tv.setText(labelList.get(i).getLabelName());
                // finalI copies the loop index so each chip's listener reads its own label.
                int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A chip click stores the label id for getLabelList and replaces the chip
                        // grid with the selected-label bar in the chip's own colour. It then shows
                        // the spinner before loading.
                        labelId = String.valueOf(labelList.get(finalI).getLabelId());
                        llLabel.setVisibility(View.VISIBLE);
                        wwvLabel.setVisibility(View.GONE);
                        llLabel.setBackground(ContextCompat.getDrawable(SearchActivity.this, labelList.get(finalI).getBgSrc()));
                        tvLabel.setText(labelList.get(finalI).getLabelName());
                        srl.setVisibility(View.VISIBLE);
                        srl.setRefreshing(true);
                        getLabelList();
                    }
                });
                wwvLabel.addView(tv);
            }

        }
    }

    /**
     * Label id sent by getLabelList; chip clicks and searchLabel overwrite it before each load,
     * and the retry button reuses the last value.
     */
    private String labelId = "3";

    /**
     * Does the same switch as a chip click, but for the preset id and name from the intent; the
     * bar uses bgs[0] because no chip was chosen.
     */
    private void searchLabel(String id, String name) {
        labelId = id;
        llLabel.setVisibility(View.VISIBLE);
        wwvLabel.setVisibility(View.GONE);
        llLabel.setBackground(ContextCompat.getDrawable(this, bgs[0]));
        tvLabel.setText(name);
        srl.setVisibility(View.VISIBLE);
        srl.setRefreshing(true);
        getLabelList();
    }

    private List<FindHotBean> findList = new ArrayList<>();

    /**
     * Fetches the users for labelId on the io scheduler and handles them on the main thread;
     * onAfter stops the spinner and turns load-more back on.
     */
    private void getLabelList() {
        ApiManager.searchLabelList(labelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable disposable) {
                        SearchActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(String s) {
                        List<FindHotBean> findHotBeans = GsonUtil.GsonToList(s, FindHotBean.class);
                        for (int i = 0; i < findHotBeans.size(); i++) {
                            // A user with at least one cover gets one of them picked at random as
                            // userCoverUrl; a user with a null or empty cover list keeps its
                            // existing value.
                            if (findHotBeans.get(i).getUserCoverUrlList() != null && findHotBeans.get(i).getUserCoverUrlList().size() > 0) {
                                findHotBeans.get(i).setUserCoverUrl(findHotBeans.get(i).getUserCoverUrlList().get(RandomUtil.getRandomNumInRange(0, findHotBeans.get(i).getUserCoverUrlList().size() - 1)).getCoverUrl());
                            }
                        }
                        Log.e(findHotBeans.size());
                        // An empty reply clears the list and shows emptyView; otherwise the list
                        // is replaced and load-more is marked ended, with the end footer kept
                        // visible because gone is false.
                        if (findHotBeans.size() == 0) {
                            showEmpty();
                        } else {
                            SearchActivity.this.setNewData(findHotBeans);
                            loadMoreEnd(false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // showError clears the list and shows errorView, whose retry button runs
                        // the label search again.
                        showError();
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {
                        hideLoading();
                    }
                }));
    }

    /**
     * The data is cleared first because the adapter only draws its empty view when it holds no
     * items.
     */
    public void showError() {
        setNewData(null);
        findAdapter.setEmptyView(errorView);
    }

    public void showEmpty() {
        setNewData(null);
        findAdapter.setEmptyView(emptyView);
    }

    /**
     * Load-more is switched off while a load runs, and hideLoading turns it back on.
     */
    public void showLoading() {
        if (!srl.isRefreshing()) {
            srl.setRefreshing(true);
        }
        findAdapter.setEnableLoadMore(false);
    }

    public void hideLoading() {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        findAdapter.setEnableLoadMore(true);
    }

    public void loadMoreEnd(boolean gone) {
        findAdapter.loadMoreEnd(gone);
    }

    public void loadMoreComplete() {
        findAdapter.loadMoreComplete();
    }

    public void loadMoreFail() {
        findAdapter.loadMoreFail();
    }

    /**
     * A null list empties the adapter; the close button, showError and showEmpty use this to clear
     * the results.
     */
    public void setNewData(List<FindHotBean> data) {
        findAdapter.setNewData(data);
    }

    public void addData(List<FindHotBean> newData) {
        findAdapter.addData(newData);
    }
}
