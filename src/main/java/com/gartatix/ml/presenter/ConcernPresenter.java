/*
 * Loads a paged list of concern entries through the API into one list that the adapter from
 * initAdapter also reads, so each result is applied in place and then reported to the view as
 * content, empty or error. onRefresh goes back to page 1 and reloads. loadMoreData advances the
 * page only while isLast is false, and each successful response sets isLast again. Clicks on
 * adapter rows are passed back to the view.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.ConcernBean;
import com.gartatix.ml.contract.ConcernContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.ConcernAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConcernPresenter extends BasePresenter<ConcernContract.IView> implements ConcernContract.IPresenter {

    /**
     * Shared with the adapter built in initAdapter, so it is cleared and extended in place and
     * never replaced.
     */
    private List<ConcernBean> concernBeanList = new ArrayList<>();
    private int page = 1;
    private Activity activity;
    /**
     * Blocks loadMoreData; with type 1 it is set after any non-empty response, so that type never
     * requests a second page.
     */
    private boolean isLast = false;
    private int type = 1;

    public ConcernPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public void initExtra(Bundle extra) {
        if (extra != null) {
            type = extra.getInt("type", 1);
        }
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getConcernList(type, page, 10, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null) return;
                if (isRefresh) {
                    // Cleared only once a refresh succeeds, so a failed refresh leaves the old
                    // rows on screen.
                    concernBeanList.clear();
                    getView().notifyData();
                }
                List<ConcernBean> concernBeans = GsonUtil.GsonToList(data, ConcernBean.class);

                // An empty first page shows the empty state; an empty later page inserts nothing.
                if (concernBeans.size() == 0 && page == 1) {
                    getView().showEmpty();
                } else {
                    concernBeanList.addAll(concernBeans);
                    getView().showContent();
                    // The range starts at the old size: with 10 rows held and 10 received, the
                    // size is 20 and the insert covers positions 10 to 19.
                    getView().notifyItemRangeInserted(concernBeanList.size() - concernBeans.size(), concernBeans.size());
                    getView().removeFooterView();
                    if (type == 1) {
                        isLast = true;
                    } else {
                        // A short page, such as 7 of the 10 requested, marks the end; a full page
                        // allows another request.
                        isLast = concernBeans.size() < 10;
                    }
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                // Undoes the increment made by loadMoreData so that the same page is requested
                // again; a refresh keeps page at 1.
                if (!isRefresh && page > 1) page--;
                if (getView() != null) {
                    getView().showError();
                    getView().showToast(errMsg);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (getView() != null) getView().hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        if (getView() == null) return;
        if (!isLast) {
            getView().showFooterLoadingView();
            // The page is advanced before the request and is rolled back if it fails.
            page++;
            loadData(false);
        } else {
            getView().showFooterEndView();
        }
    }

    @Override
    public void onRefresh() {
        Log.e("onRefresh-concern");
        page = 1;
        loadData(true);
    }

    @Override
    public ConcernAdapter initAdapter() {
        return new ConcernAdapter(activity, R.layout.item_rv_find2, concernBeanList, new ConcernAdapter.OnCallListener() {
            @Override
            public void call(ConcernBean concernBean) {
                if (getView() != null) getView().call(concernBean);
            }

            @Override
            public void video(ConcernBean concernBean) {
                if (getView() != null) getView().video(concernBean);
            }

            @Override
            public void unLine() {
                if (getView() != null) getView().showToast("对方开启勿扰");
            }
        });
    }

    @Override
    public ConcernBean getConcernBean(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return concernBeanList.get(position);
    }
}
