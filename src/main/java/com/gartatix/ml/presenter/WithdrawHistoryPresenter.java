/*
 * Shows a user's withdrawal records as a paged list. initAdapter builds a list adapter over
 * findList that renders each record. onRefresh and loadMoreData set the page counter and call
 * loadData, which requests 50 records for that page and passes the parsed list to the view. The
 * shared page field ties these calls together: refresh resets it to 1, load-more raises it before
 * the request, and a failed load-more lowers it again. Each callback checks getView() for null
 * first, so a response that arrives after the view is detached changes nothing.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.WithdrawHistoryBean;
import com.gartatix.ml.contract.WithdrawHistoryContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryPresenter extends BasePresenter<WithdrawHistoryContract.IView> implements WithdrawHistoryContract.IPresenter {
    /**
     * Given to the adapter as its data list in initAdapter; this class never adds to it directly,
     * so rows come only from what the view does in setNewData and addData.
     */
    private List<WithdrawHistoryBean> findList = new ArrayList<>();
    private Activity mContext;
    /**
     * One-based page number sent with every request; only onRefresh, loadMoreData and a failed
     * load-more change it.
     */
    private int page = 1;

    public WithdrawHistoryPresenter(Activity mContext) {
        this.mContext = new WeakReference<>(mContext).get();
    }

    @Override
    public BaseQuickAdapter<WithdrawHistoryBean, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<WithdrawHistoryBean, BaseViewHolder>(R.layout.item_rv_withdrawhistory, findList) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawHistoryBean item) {
                helper.setText(R.id.tv_diamondnum, item.getDiamond() + "钻石");
                helper.setText(R.id.tv_money, item.getMoney() + "元");
                helper.setText(R.id.tv_date, item.getCreateTime());
                String state = "";
                // Types 1 and 2 get a red amount and an orange status. Types 3 and 4 show both in
                // grey. Type 5 gets a red amount and a green status. Any other type leaves the
                // status text empty and sets no colours.
                switch (item.getType()) {
                    case 1:
                        state = "待审核";
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#FF1414"));
                        helper.setTextColor(R.id.tv_state, Color.parseColor("#FF871D"));

                        break;
                    case 2:
                        state = "待打款";
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#FF1414"));
                        helper.setTextColor(R.id.tv_state, Color.parseColor("#FF871D"));

                        break;
                    case 3:
                        state = "未通过";
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#A6A6A6"));
                        helper.setTextColor(R.id.tv_state, Color.parseColor("#A6A6A6"));

                        break;
                    case 4:
                        state = "打款失败";
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#A6A6A6"));
                        helper.setTextColor(R.id.tv_state, Color.parseColor("#A6A6A6"));

                        break;
                    case 5:
                        state = "打款成功";
                        helper.setTextColor(R.id.tv_money, Color.parseColor("#FF1414"));
                        helper.setTextColor(R.id.tv_state, Color.parseColor("#00CF44"));

                        break;
                }
                helper.setText(R.id.tv_state, state);
            }
        };
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The page size of 50 here must match the comparison further down that decides whether
        // more pages exist.
        ApiManager.getWithdrawHistory(page, 50, new SimpleCallback() {

            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }

                List<WithdrawHistoryBean> list = GsonUtil.GsonToList(result, WithdrawHistoryBean.class);
                // An empty result shows the empty state only on page 1. An empty later page falls
                // through to addData and then to loadMoreEnd, because 0 is less than 50.
                if (list.size() == 0 && page == 1) {
                    getView().showEmpty();
                    return;
                }
                if (isRefresh) {
                    getView().setNewData(list);
                } else {
                    getView().addData(list);
                }
                // A short page, for example 37 records, means the list is exhausted and load-more
                // is switched off. A full page of 50 lets the next scroll call loadMoreData.
                if (list.size() < 50) {
                    getView().loadMoreEnd(false);//设置不可用
                } else {
                    getView().loadMoreComplete();//加载完成
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) return;
                // A failed refresh shows the error state. A failed load-more rolls page back, so
                // the same page is requested again on retry.
                if (isRefresh) {
                    getView().showError();
                } else {
                    page--;
                    getView().loadMoreFail();
                }
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {
                // Hides the loading indicator once the request has ended, unless the view is
                // already gone.
                if (getView() == null) return;

                getView().hideLoading();


            }
        });
    }

    @Override
    public void loadMoreData() {
        // page is incremented before the request and rolled back on failure, so a retry after
        // loadMoreFail asks for the same page again.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 and replaces the list rather than appending to it.
        page = 1;
        loadData(true);
    }
}
