/*
 * Loads the signed-in user's purse history ten records at a time into historyBeanList. The same
 * list is handed to the adapter, so appending to it and calling notifyData is how new rows appear.
 * page and isLast carry the paging position between loadMoreData calls.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.PurseHistoryBean;
import com.gartatix.ml.contract.PurseHistoryContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.PurseHistoryAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PurseHistoryPresenter extends BasePresenter<PurseHistoryContract.IView> implements PurseHistoryContract.IPresenter {

    private Activity activity;
    private List<PurseHistoryBean> historyBeanList = new ArrayList<>();
    /**
     * page starts at 1. onRefresh resets it to 1, and loadMoreData advances it before sending the
     * request.
     */
    private int page = 1;
    private boolean isLast = false;
    public PurseHistoryPresenter(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(activity);
        this.activity = weakReference.get();

    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getPurseHistory(UserUtils.getUserInfo().getUserId(), page, 10, new SimpleCallback() {
            @Override
            public void onBefore() {

            }
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // A refresh clears the old rows only once the response has arrived, so the
                // previous list stays visible while it loads.
                if (isRefresh) {
                    historyBeanList.clear();
                }
                List<PurseHistoryBean> list = GsonUtil.GsonToList(response, PurseHistoryBean.class);
                // The empty state is shown only for an empty first page. An empty later page falls
                // through, adds nothing and marks the end.
                if(list.size()==0&&page==1){
                    getView().showEmpty();
                }else{
                    historyBeanList.addAll(list);
                    getView().showContent();
                    getView().notifyData();
                    getView().removeFooterView();
                    // A full page of 10 means more rows may exist, and anything fewer ends paging.
                    // A page of 7 rows sets isLast to true, so the next load-more shows the end
                    // footer.
                    isLast = list.size()>= 10?false:true;
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError();
                getView().showToast(msg);
            }

            @Override
            public void onAfter() {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        if(getView()==null){
            return;
        }
        if(!isLast){
            getView().showFooterLoadingView();
            page++;
            loadData(false);
        }else {
            getView().showFooterEndView();
        }

    }

    @Override
    public void onRefresh() {
        // isLast is not reset here. It is recomputed when the first-page response arrives.
        page = 1;
        loadData(true);
    }

    @Override
    public PurseHistoryAdapter initAdapter() {
        return new PurseHistoryAdapter(activity,R.layout.item_rv_pursehistory,historyBeanList);
    }
}
