/*
 * Pages through one user's videos, 18 per request, and shows their cover images through the
 * adapter. initExtra has to supply userId before loadData runs. onRefresh resets page to 1 and
 * replaces the list, while loadMoreData advances page and appends to it. videoBeanList, page and
 * isLast are shared between these calls, and the adapter reads videoBeanList directly.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.UserVideoContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserVideoPresenter extends BasePresenter<UserVideoContract.IView> implements UserVideoContract.IPresenter {

    private List<VideoBean> videoBeanList = new ArrayList<>();

    /**
     * A 1-based page number sent with each request. loadMoreData increments it before loading, and
     * onRefresh sets it back to 1.
     */
    private int page = 1;

    /**
     * When true, loadMoreData shows the end footer instead of sending a request.
     */
    private boolean isLast = false;

    private Activity activity;

    private String userId;

    private String nickname;

    public UserVideoPresenter(Activity activity) {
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
        ApiManager.getVideoList(userId, page, 18, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                // On refresh the list is cleared and the view notified before new items are added,
                // so the range insert below starts at 0.
                if (isRefresh) {
                    videoBeanList.clear();
                    getView().notifyData();
                }
                List<VideoBean> list = GsonUtil.GsonToList(result, VideoBean.class);
                // The empty state shows only for an empty first page. An empty later page goes
                // through the append branch with zero items, and isLast becomes true.
                if (list.size() == 0 && page == 1) {
                    getView().showEmpty();
                } else {
                    videoBeanList.addAll(list);
                    getView().showContent();
                    // The start index is the old size. With 18 items already shown and 18 new
                    // ones, positions 18 to 35 are inserted.
                    getView().notifyItemRangeInserted(videoBeanList.size() - list.size(), list.size());
                    getView().removeFooterView();
                    if (list.size() >= 10) {
                        isLast = false;
                    } else {
                        isLast = true;
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null)
                    return;
                getView().showError();
                getView().showToast(msg);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
                if (getView() == null)
                    return;
                getView().hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        if (getView() == null)
            return;
        // The page number is advanced before the request is sent.
        if (!isLast) {
            getView().showFooterLoadingView();
            page++;
            loadData(false);
        } else {
            getView().showFooterEndView();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    @Override
    public CommonAdapter<VideoBean> initAdapter() {
        return new CommonAdapter<VideoBean>(activity, R.layout.item_rv_uservideo, videoBeanList) {

            @Override
            protected void convert(ViewHolder holder, VideoBean item, int position) {
                holder.setImageByGlide(R.id.iv_pic, item.getCoverUrl());
            }
        };
    }

    @Override
    public VideoBean getVideoBean(int pos) {
        // Throws IndexOutOfBoundsException for a pos outside the list.
        return videoBeanList.get(pos);
    }

    public String getNickname() {
        return nickname;
    }

}
