/*
 * Loads a user's received gifts in pages of 10 into userGiftBeanList, which the adapter renders
 * directly. initExtra has to run first, because loadData sends the userId that it reads. onRefresh
 * restarts at page 1, and loadMoreData advances page until a short page sets isLast.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserGiftBean;
import com.gartatix.ml.contract.GiftListContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.GiftListAdapter;
import com.gartatix.ml.util.GsonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GiftListPresenter extends BasePresenter<GiftListContract.IView> implements GiftListContract.IPresenter {

    private Activity activity;
    private String userId;
    private String nickname;
    private List<UserGiftBean> userGiftBeanList = new ArrayList<>();
    private int page = 1;
    /**
     * Set when a page returns fewer than 10 items; loadMoreData checks it before requesting more.
     */
    private boolean isLast = false;

    public GiftListPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }


    @Override
    public void initExtra(Intent intent) {
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            nickname = intent.getStringExtra("nickname");
        }
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getUserGiftList(userId, this.page, 10, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;

                if (isRefresh) {
                    // Cleared only after a successful response, so a failed refresh keeps the old
                    // items.
                    userGiftBeanList.clear();
                }

                List<UserGiftBean> list = GsonUtil.GsonToList(result, UserGiftBean.class);

                // An empty page 1 shows the empty state, while an empty later page only sets
                // isLast.
                if (list.size() == 0 && page == 1) {
                    getView().showEmpty();
                } else {

                    userGiftBeanList.addAll(list);
                    getView().showContent();
                    getView().notifyData();
                    getView().removeFooterView();

                    // Example: 7 items set isLast, so the next load-more shows the end footer;
                    // exactly 10 items lead to another request, which may come back empty.
                    isLast = list.size() < 10;
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // Rolls back the page that loadMoreData advanced, so the next load-more asks for
                // the same page again; a failed page 3 leaves page at 2.
                if (!isRefresh && page > 1) --page;
                if (null == getView()) return;
                getView().showError();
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
        if (getView() == null) return;

        // Once isLast is set, no request is made and only the end footer is shown.
        if (!isLast) {
            getView().showFooterLoadingView();
            ++page;
            loadData(false);
        } else {
            getView().showFooterEndView();
        }
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        this.loadData(true);
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public GiftListAdapter initAdapter() {
        return new GiftListAdapter(activity, R.layout.item_rv_gift2, userGiftBeanList);
    }
}
