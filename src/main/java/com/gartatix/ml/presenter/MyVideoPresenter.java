/*
 * Pages through the current user's videos, 18 per request, and binds them into an adapter. Tapping
 * a video opens the player, and the delete button removes the video after a confirmation dialog.
 * page and isLast carry the paging state between loadData, loadMoreData and onRefresh.
 * videoBeanList is shared with the adapter, so every change to it is paired with a view notify
 * call.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.MyVideoContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.activity.VideoPlayerActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyVideoPresenter extends BasePresenter<MyVideoContract.IView> implements MyVideoContract.IPresenter {

    /**
     * 1-based page for the next request. loadMoreData advances it, onRefresh resets it, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Recomputed after each successful non-empty load. While it is true, loadMoreData shows the
     * end footer instead of requesting.
     */
    private boolean isLast = false;
    private List<VideoBean> videoBeanList = new ArrayList<>();
    private Activity activity;

    public MyVideoPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public void loadData(final boolean isRefresh) {
        ApiManager.getMyVideoList(UserUtils.getUserInfo().getUserId(), page, 18, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // On a refresh the list is cleared only once the new page has arrived, so a failed
                // refresh keeps the old items on screen.
                if (isRefresh) {
                    videoBeanList.clear();
                    getView().notifyData();
                }

                List<VideoBean> beans = GsonUtil.GsonToList(response, VideoBean.class);
                // An empty first page shows the empty state and returns, leaving isLast unchanged.
                // An empty later page falls through and inserts zero items.
                if (beans.size() == 0 && page == 1) {
                    getView().showEmpty();
                    return;
                }

                videoBeanList.addAll(beans);
                getView().showContent();
                getView().notifyItemRangeInserted(videoBeanList.size() - beans.size(), beans.size());
                getView().removeFooterView();
                // A page with fewer than 10 items marks the end. For example, 18 items leaves more
                // to load, while 7 items makes it the last page.
                isLast = beans.size() >= 10 ? false : true;
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                // Only a failed load-more undoes its increment. A refresh is already on page 1 and
                // needs no rollback.
                if (!isRefresh && page > 1) {
                    page--;
                }
                getView().showError();
                getView().showToast(message);
            }

            @Override
            public void onBefore() {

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
        if (getView() == null) {
            return;
        }
        if (!isLast) {
            getView().showFooterLoadingView();
            // Advances the page before loading; the page is rolled back if the request fails.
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
        return new CommonAdapter<VideoBean>(activity, R.layout.item_rv_myvideo, videoBeanList) {
            @Override
            protected void convert(final ViewHolder holder, final VideoBean videoBean, int position) {
                // Sets tv_check both ways because ViewHolders are reused: state 1 shows it and any
                // other state hides it.
                if (videoBean.getState() == 1) {
                    holder.setVisible(R.id.tv_check, true);
                } else {
                    holder.setVisible(R.id.tv_check, false);
                }

                holder.setImageByGlide(R.id.iv_pic, videoBean.getCoverUrl());

                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPlayerActivity.start(videoBean, activity);
                    }
                });

                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyConfirmDialog(activity).builder()
                                .setTitle("确定删除该视频？")
                                .setNegative("取消", null)
                                .setPositive("确定删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (getView() == null) {
                                            return;
                                        }
                                        getView().showLoadingDialog("删除中");
                                        // getAdapterPosition is read at confirm time rather than
                                        // at bind time, so it reflects rows removed since this row
                                        // was bound.
                                        deleteVideo(videoBean.getVideoId(), holder.getAdapterPosition());
                                    }
                                }).show();
                    }
                });
            }

        };
    }

    @Override
    public void deleteVideo(String videoId, final int pos) {
        ApiManager.deleteMyVideo(videoId, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // The row is removed only after the server confirms. The dialog shown by the
                // confirm click is dismissed in onAfter on success or failure.
                videoBeanList.remove(pos);
                getView().notifyItemRemoved(pos);
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showToast(message);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoadingDialog();
            }
        });
    }
}
