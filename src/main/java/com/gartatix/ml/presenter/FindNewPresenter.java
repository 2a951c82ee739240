/*
 * Drives a paged list of follow entries for a view and puts a banner request in front of each
 * refresh. A refresh runs onRefresh, then loadBanner, and the banner callback's onAfter resets
 * page to 1 and calls loadData(true) whether or not the banner call succeeded. loadMoreData
 * advances page and calls loadData(false). Parsed pages reach the view through setNewData or
 * addData. The adapter is built over the inherited findList with the type read by initExtra.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.FollowBean;
import com.gartatix.ml.contract.FindNewContract;
import com.gartatix.ml.ui.adapter.FollowAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.log.Log;

import java.lang.ref.WeakReference;
import java.util.List;

public class FindNewPresenter extends StatusUpdatePresenter<FindNewContract.IView, FollowBean>
        implements FindNewContract.IPresenter {

    /**
     * 1-based page index sent to getFollowList; only loadBanner's onAfter resets it and only
     * loadMoreData advances it.
     */
    private int page = 1;
    /**
     * Read from the bundle; it picks the item layout and is passed to the adapter, but the list
     * request does not send it.
     */
    private int type = 1;
    private boolean isAddBanner = false;

    public FindNewPresenter(Activity activity) {
        mContext = new WeakReference<>(activity).get();
    }

    @Override
    public void initExtra(Bundle bundle) {
        if (bundle != null) {
            this.type = bundle.getInt("type");
            this.isAddBanner = bundle.getBoolean("isAddBanner", false);
        }
    }

    @Override
    public FollowAdapter initAdapter() {
        // Type 4 selects item_rv_find2 and every other value selects item_rv_find; the presenter
        // itself, findList and type are handed to the adapter.
        return new FollowAdapter(this,
                type == 4 ? R.layout.item_rv_find2 : R.layout.item_rv_find,
                findList, this.type);
    }

    @Override
    protected void notifyData() {
        getView().setNewData(findList);
    }

    @Override
    public void loadData(final boolean isRefresh) {


        ApiManager.getFollowList(page, new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String result) {
                // The view may be detached by the time the response arrives, so each callback
                // checks getView() before touching it.
                if (null == getView()) return;
                List<FollowBean> list = GsonUtil.GsonToList(result, FollowBean.class);

                // An empty result shows the empty state only on page 1; an empty later page falls
                // through and ends paging through the size check below.
                if (list.size() == 0 && FindNewPresenter.this.page == 1) {
                    getView().showEmpty();
                } else {
                    if (isRefresh) {
                        getView().setNewData(list);
                    } else {
                        getView().addData(list);
                    }
                    // 50 acts as the full page size: a page of 12 items calls loadMoreEnd, while a
                    // page of 50 or more keeps load-more available.
                    if (list.size() < 50) {
                        getView().loadMoreEnd(false);
                    } else {
                        getView().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                if (null == getView()) return;


                // A failed refresh replaces the content with the error state, while a failed
                // load-more only marks the footer as failed and keeps the loaded items.
                if (isRefresh) {
                    getView().showError();
                } else {
                    getView().loadMoreFail();
                }
                getView().showToast(error);
            }

            @Override
            public void onAfter() {
                if (null == getView()) return;
                getView().hideLoading();
            }
        });


    }

    @Override
    public void loadMoreData() {
        ++page;
        loadData(false);
    }


    @Override
    public void onRefresh() {

        Log.e("onRefresh" + type);
        loadBanner();

    }

    @Override
    public void loadBanner() {
        ApiManager.getFindBanner(new SimpleCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed before the view check, and the banner list goes to the
                // view unchanged.
                List<FindBannerBean> findBannerBeans = GsonUtil.GsonToList(result, FindBannerBean.class);
                if (null == getView()) return;
                getView().updateImageSlider(findBannerBeans);
            }

            @Override
            public void onFailed(int code, String error) {
            }

            @Override
            public void onAfter() {

                // Because this runs in onAfter, the list reload follows the banner call on success
                // and on failure alike, and it always restarts from the first page.
                page = 1;
                loadData(true);
            }
        });
    }

    public int getType() {
        return type;
    }

    public boolean isAddBanner() {
        return isAddBanner;
    }

    public List<FollowBean> getFindList() {
        return findList;
    }
}
