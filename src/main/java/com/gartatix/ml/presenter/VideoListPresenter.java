/*
 * Drives a paged video list of 5 items per request, and handles follow, like and video-call checks
 * from its rows. It calls the IView passed to its constructor directly rather than getView(), so
 * every callback assumes that view still exists. initExtra reads the list type flag that goes into
 * each list request, and onRefresh and loadMoreData share pageNum and isLast with loadData.
 * loadWallet chains two requests, first the other user's state and then the current user's wallet,
 * and uses the item at pos to decide whether a call can start.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.contract.VideoListContract;
import com.gartatix.ml.event.VideoListRefreshEvent;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.adapter.VideoListAdapter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListPresenter extends BasePresenter<VideoListContract.IView> implements VideoListContract.IPresenter {

    /**
     * Held directly and used without null checks in every callback.
     */
    private VideoListContract.IView iView;

    private Activity mContext;

    private int pos = 0; // 记录点击的位置

    private int flag = 1; // 列表类型,取自参数 VideoListFragment

    private boolean _isBottom = false; // 到底了吗

    private boolean _isNext = false; // 还有没有下一页

    private boolean isGoBack = false; // 是否往上滑动

    private int pageNum = 1; // 页数

    private boolean isLast = false; // 到底了吗 true到底

    private List<VideoListBean> videoListBeanList = new ArrayList<>();

    private UserWalletBean userWalletBean;

    private List<Integer> refreshId = new ArrayList<>();

    public VideoListPresenter(VideoListContract.IView iView, Activity context) {
        this.iView = iView;
        this.mContext = new WeakReference<>(context).get();
    }

    @Override
    public void initExtra(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without
            // "VideoListFragment" sets flag to 0 rather than keeping 1.
            flag = bundle.getInt("VideoListFragment");
        }
    }

    @Override
    public VideoListAdapter initAdapter() {
        return new VideoListAdapter(mContext, R.layout.item_videolist, videoListBeanList);
    }

    @Override
    public void loadState() {

    }

    @Override
    public void loadData(final boolean isRefresh) {
        // Sends the current pageNum, a page size of 5 and flag.
        ApiManager.getLiveList(pageNum, 5, flag, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // On refresh the list is cleared and the view notified before appending, so the
                // inserted range starts at 0.
                if (isRefresh) {
                    videoListBeanList.clear();
                    iView.notifyData();
                }
                List<VideoListBean> list = GsonUtil.GsonToList(result, VideoListBean.class);
                // The empty state shows only for an empty first page. An empty later page appends
                // nothing and sets isLast.
                if (list.size() == 0 && pageNum == 1) {
                    iView.showEmpty();
                } else {
                    videoListBeanList.addAll(list);
                    // The arguments are the old size and the count. For example, 10 items plus 5
                    // new ones gives (10, 5).
                    iView.notifyData(videoListBeanList.size() - list.size(), list.size());
                    iView.showContent();
                    iView.removeFooterView();
                    // A full page of 5 keeps loading possible, while a short page, such as 3
                    // items, sets isLast and stops further requests.
                    if (list.size() >= 5) {
                        isLast = false;
                    } else {
                        isLast = true;
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A refresh or page 1 keeps its pageNum. Only a failed later page is stepped back,
                // so the next loadMoreData asks for that same page again.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                iView.showToast(msg);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
                iView.hideLoading();
            }
        });
    }

    @Override
    public void loadMoreData() {
        if (!isLast) {
            // pageNum is advanced before the request and rolled back on failure.
            pageNum++;
            loadData(false);
        } else {
            // At the end of the list no request is sent, and the user just gets the toast.
            iView.showToast("已经到底了");
        }
    }

    @Override
    public void addConcern(final String followUserId, final int position) {
        ApiManager.addConcern(UserUtils.getUserInfo().getUserId(), followUserId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                iView.showToast("关注成功");
                // followUserId is parsed as an int for the event, so a non-numeric id throws
                // NumberFormatException after the success toast.
                EventBus.getDefault().post(new VideoListRefreshEvent(1, Integer.parseInt(followUserId), true));
            }

            @Override
            public void onFailed(int code, String msg) {
                iView.showToast(msg);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData(true);
    }

    @Override
    public void addZan(int videoId, final int pos) {
        ApiManager.addZan(videoId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The key is read as "missage". The value "add" maps to true and any other
                        // value to false, and the return skips the error toast below.
                        if (jsonObject.has("missage")) {
                            if ("add".equals(jsonObject.getString("missage"))) {
                                //点赞
                                iView.zanSuccess(pos, true);
                            } else {
                                //取消点赞
                                iView.zanSuccess(pos, false);
                            }
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for a null result, a missing "missage" key or JSON that fails to parse.
                iView.showToast("服务器异常");
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void loadWallet(final int pos, String userId) {
        ApiManager.getUserState(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty reply is ignored, and nothing is shown.
                if (TextUtil.isNull(result))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If either field is missing, nothing is shown to the user.
                    if (jsonObject.has("receiveVideo") && jsonObject.has("lineStatus")) {
                        boolean receiveVideo = jsonObject.getBoolean("receiveVideo");
                        int lineStatus = jsonObject.getInt("lineStatus");
                        // Both conditions have to hold, receiveVideo true and lineStatus 1, before
                        // the current user's wallet is requested.
                        if (receiveVideo && lineStatus == 1) { //可以通话
                            //获取钱包金额
                            ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    userWalletBean = GsonUtil.GsonToBean(result, UserWalletBean.class);
                                    // Compares the deposit with the item's price parsed as an int,
                                    // read from pos when the reply arrives. A deposit of 50
                                    // against "30" gives startVideo(true), and against "60" gives
                                    // false.
                                    iView.startVideo(userWalletBean.getDeposit() >=
                                            Integer.parseInt(videoListBeanList.get(pos).getVideoPrice()));
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    iView.showToast(msg);
                                }

                                @Override
                                public void onBefore() {
                                }

                                @Override
                                public void onAfter() {

                                }
                            });
                            return;
                        }
                        // The checks run in this order: a refusal first, then status 2 shows the
                        // busy message and 0 the offline one, and any other status gets the
                        // refusal text.
                        if (!receiveVideo) {
                            iView.showToast("对方拒绝接受视频");
                        } else if (lineStatus == 2) {
                            iView.showToast("对方状态繁忙");
                        } else if (lineStatus == 0) {
                            iView.showToast("对方已经离线");
                        } else {
                            iView.showToast("对方拒绝接受视频");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                iView.showToast(msg);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean get_isBottom() {
        return _isBottom;
    }

    public void set_isBottom(boolean _isBottom) {
        this._isBottom = _isBottom;
    }

    public boolean get_isNext() {
        return _isNext;
    }

    public void set_isNext(boolean _isNext) {
        this._isNext = _isNext;
    }

    public int getFlag() {
        return flag;
    }

    public List<VideoListBean> getVideoListBeanList() {
        return videoListBeanList;
    }

    public boolean isGoBack() {
        return isGoBack;
    }

    public void setGoBack(boolean goBack) {
        isGoBack = goBack;
    }

    /**
     * Returns the live list, so callers add or remove ids on this presenter's own instance.
     */
    public List<Integer> getRefreshId() {
        return refreshId;
    }
}
