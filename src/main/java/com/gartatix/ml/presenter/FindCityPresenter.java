/*
 * Loads the same-city user list 50 entries per page and passes it to the view, replacing the data
 * on refresh and appending it on load-more. page is the shared cursor: onRefresh resets it to 1,
 * loadMoreData advances it before the request, and the failure path steps it back.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindCityBean;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.contract.FindCityContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.FindCityAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.RandomUtil;
import com.gartatix.ml.util.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Function: 同城列表
 */
public class FindCityPresenter extends BasePresenter<FindCityContract.IView> implements FindCityContract.IPresenter {

    private Activity mContext;
    private List<FindCityBean> findList = new ArrayList<>();
    /**
     * 1-based page index sent with each request.
     */
    private int page = 1;

    public FindCityPresenter(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        this.mContext = activityWeakReference.get();
    }

    @Override
    public FindCityAdapter initAdapter() {
        return new FindCityAdapter(R.layout.item_rv_findcity, findList);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getFindCityList(page, 50, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }

                List<FindCityBean> list = GsonUtil.GsonToList(result, FindCityBean.class);
                // 随机取用户封面
                for (int i = 0; i < list.size() ; i++) {
                    if (list.get(i).getUserCoverUrlList() != null && list.get(i).getUserCoverUrlList().size() > 0) {
                        list.get(i).setUserCoverUrl(((MyCoverBean) list.get(i).getUserCoverUrlList().get(RandomUtil.getRandomNumInRange(0,list.get(i).getUserCoverUrlList().size() - 1))).getCoverUrl());
                    }
                }
                // An empty first page shows the empty state and skips paging; an empty later page
                // falls through and ends load-more.
                if (list.size() == 0 && page == 1) {
                    getView().showEmpty();
                    return;
                }
               if(isRefresh) {
                    getView().setNewData(list);
                } else {
                    getView().addData(list);
               }
                // A full page of 50 may have more behind it.
                if (list.size() < 50) {
                    getView().loadMoreEnd(false);
                } else {
                    getView().loadMoreComplete();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only a load-more rolls the page back, because a refresh has already reset it to
                // 1.
                if (!isRefresh) {
                    page--;
                }
                if (getView() != null) {
                    if(isRefresh) {
                        getView().showError();
                    } else {
                        getView().loadMoreFail();
                    }
                    getView().showToast(msg);
                }
            }

            @Override
            public void onAfter() {
                if (getView() != null) {
                    // Runs after both success and failure, so the loading indicator is hidden
                    // either way.
                    getView().hideLoading();
                }
            }

            @Override
            public void onBefore() {

            }
        });
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request and is rolled back on failure, so a retry
        // asks for the same page again.
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        Log.e("onRefresh");
        page = 1;
        loadData(true);
    }



    public List<FindCityBean> getFindList() {
        return findList;
    }
}
