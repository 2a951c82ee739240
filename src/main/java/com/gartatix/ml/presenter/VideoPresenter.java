/*
 * Shows one user's videos as a grid. initExtra reads the user id and the add flag from the
 * launching extras and decides whether the list belongs to the signed-in user. That owner flag
 * picks both the request loadData sends and how initAdapter's rows are drawn. loadData fetches
 * every video in one request and hands the parsed list to the view through setNewData, so
 * loadMoreData only reports the end. The owner gets an add placeholder with video id "-1" at the
 * front when adding is allowed; other viewers see blurred covers unless setISVip marked them as
 * VIP. initExtra and setISVip must run before loadData and row binding, because both read their
 * fields.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.VideoContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.BitmapCompressUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * Description : 视频
 * <p>
 */
public class VideoPresenter extends BasePresenter<VideoContract.IView> implements VideoContract.IPresenter {


    /**
     * Passed by reference to the adapter built in initAdapter; the presenter itself does not write
     * to it, and rows change through the view's setNewData.
     */
    private List<VideoBean> videoBeanList = new ArrayList<>();

    private int page = 1;

    /**
     * Owner mode: chooses the owner request in loadData and the badge layout in convert. It can
     * also be forced with setMe.
     */
    private boolean isMe = false;
    /**
     * Read each time a non-owner row binds, so a change only affects rows bound afterwards.
     */
    private boolean mIsVip;

    public void setISVip(boolean isVip) {
        mIsVip = isVip;
    }

    private String userId;

    /**
     * Defaults to true when the extras lack the key, and only matters in owner mode, where it adds
     * the placeholder row.
     */
    private boolean canAdd = true;
    private Activity mContext;

    public VideoPresenter(Activity activity) {
        this.mContext = new WeakReference<>(activity).get();
    }

    @Override
    public void initExtra(Bundle extras) {
        // With null extras nothing is set, so userId stays null and isMe keeps its current value.
        if (null != extras) {
            userId = extras.getString("userId");
            canAdd = extras.getBoolean("canAdd", true);
            // Owner mode holds only when the requested user id equals the signed-in user's id.
            isMe = userId.equals(UserUtils.getUserInfo().getUserId());
        }
    }

    @Override
    public BaseQuickAdapter<VideoBean, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_rv_video, videoBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VideoBean item) {
                ImageView imageView = helper.getView(R.id.iv_pic);
                // Owner rows carry status badges; rows shown to other viewers always hide the lock
                // and check badges.
                if (isMe) {
                    // "-1" 为添加视频的占位项
                    if ("-1".equals(item.getVideoId())) {
                        // The placeholder hides all three overlays and stretches the add icon with
                        // FIT_XY, while real covers use CENTER_CROP.
                        helper.setGone(R.id.iv_check, false);
                        helper.setGone(R.id.iv_lock, false);
                        helper.setGone(R.id.iv_start, false);
                        imageView.setImageResource(R.mipmap.add_pic2);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // State 1 is checked before open type, so such a row shows the check badge
                        // and no lock whatever its open type. For example, state 1 with open type
                        // 2 shows check and play.
                        if (item.getState() == 1) {
                            helper.setGone(R.id.iv_lock, false);
                            helper.setGone(R.id.iv_check, true);
                            helper.setGone(R.id.iv_start, true);
                            GlideUtil.loadImage(item.getCoverUrl(), helper.getConvertView().getContext(), imageView);
                        } else if (item.getVideoOpenType() == 1) {
                            helper.setGone(R.id.iv_lock, false);
                            helper.setGone(R.id.iv_check, false);
                            helper.setGone(R.id.iv_start, true);
                            GlideUtil.loadImage(item.getCoverUrl(), helper.getConvertView().getContext(), imageView);
                        } else {
                            helper.setGone(R.id.iv_lock, true);
                            helper.setGone(R.id.iv_check, false);
                            helper.setGone(R.id.iv_start, true);
                            GlideUtil.loadImage(item.getCoverUrl(), helper.getConvertView().getContext(), imageView);
                        }
                    }
                } else {
                    helper.setGone(R.id.iv_lock, false);
                    helper.setGone(R.id.iv_check, false);
                    if (mIsVip) {
                        GlideUtil.loadImage(item.getCoverUrl(), helper.getConvertView().getContext(), imageView);
                    } else {
                        // Non-VIP viewers get the cover as a center-cropped bitmap, which the
                        // target below blurs instead of displaying directly.
                        Glide.with(helper.getConvertView().getContext()).load(item.getCoverUrl())
                                .asBitmap().centerCrop().into(new ViewTarget<ImageView, Bitmap>(imageView) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Scale factors 0.2 and 0.2 are passed to
                                // BitmapCompressUtils.compressMatrix before the radius-25 blur,
                                // which Blurry writes into the same ImageView.
                                Blurry.with(helper.getConvertView().getContext()).radius(25).from(BitmapCompressUtils.compressMatrix(resource, 0.2f, 0.2f)).into(imageView);
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * 压缩图片
     */
    private Bitmap compressMatrix(Bitmap bitmap) {
        // Scales both sides to 20% with filtering, so a 1000×800 bitmap becomes 200×160.
        Matrix matrix = new Matrix();
        matrix.setScale(0.2f, 0.2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void loadData(boolean refresh) {
        if (isMe) {
            // Page 1 with size 10000 fetches the whole list at once, which is why loadMoreData has
            // nothing to fetch; the refresh argument is not read.
            ApiManager.getMyVideoList(userId, 1, 10000, new SimpleCallback() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {
                    // Every callback checks getView first because a response can arrive after the
                    // view is detached.
                    if (null == getView()) {
                        return;
                    }
                    getView().hideLoading();
                }

                @Override
                public void onSuccess(String bean) {
                    if (null == getView()) {
                        return;
                    }
                    List<VideoBean> tempList = GsonUtil.GsonToList(bean, VideoBean.class);
                    // The placeholder is inserted before the emptiness check, so an owner who may
                    // add never sees the empty state: zero videos yield a one-item list.
                    if (isMe && canAdd) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setVideoId("-1");
                        tempList.add(0, videoBean);
                    }
                    if (tempList.size() == 0) {
                        getView().showEmpty();
                        return;
                    }
                    // The new list replaces the old one, then the load-more footer is reset.
                    getView().setNewData(tempList);

                    getView().loadMoreComplete();
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (null != getView()) {
                        getView().showError();
                        getView().showToast(msg);
                    }
                }
            });
        } else {
            // Same one-shot request for another user's videos, with no placeholder, so an empty
            // response shows the empty state.
            ApiManager.getVideoList(userId, 1, 10000, new SimpleCallback() {
                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {
                    if (null == getView()) {
                        return;
                    }
                    getView().hideLoading();
                }

                @Override
                public void onSuccess(String bean) {
                    if (null == getView()) {
                        return;
                    }
                    List<VideoBean> tempList = GsonUtil.GsonToList(bean, VideoBean.class);
                    if (tempList.size() == 0) {
                        getView().showEmpty();
                        return;
                    }
                    getView().setNewData(tempList);

                    getView().loadMoreComplete();
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (null != getView()) {
                        getView().showError();
                        getView().showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    public void loadMoreData() {
        // Everything was already loaded by loadData, so the footer is ended at once.
        getView().loadMoreEnd(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads the full list from page 1.
        loadData(true);
    }

    @Override
    public void deleteVideo(final String videoId, final int pos) {
        // The row at pos is removed only after the server confirms. In owner mode the placeholder
        // sits at 0, so the first real video is at position 1.
        ApiManager.deleteMyVideo(videoId, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                if (null == getView()) {
                    return;
                }
                // The loading dialog is dismissed in onAfter rather than in the success or failure
                // handlers.
                getView().dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String bean) {
                if (null == getView()) {
                    return;
                }
                getView().notifyItemRemoved(pos);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (null == getView()) {
                    return;
                }
                getView().showToast(msg);
            }
        });
    }

    public boolean isMe() {
        return isMe;
    }

    /**
     * Overrides the owner mode set by initExtra; it takes effect on the next loadData and on rows
     * bound afterwards.
     */
    public void setMe(boolean me) {
        isMe = me;
    }
}
