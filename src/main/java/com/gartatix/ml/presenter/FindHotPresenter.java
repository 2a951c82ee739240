/*
 * Drives one discovery tab whose list source is chosen by type (1 hot, 2 nearby, 3 new, 4 host
 * list) unless media_type is set; media_type takes priority and loads the voice or video list.
 * loadData picks the request, parses either a paged wrapper or a plain array into findList, which
 * the adapter from initAdapter shares, and tells the view which range was inserted. On the hot tab
 * an optional ad placeholder is spliced into findList once per list, either when setHotAd arrives
 * or after a page loads. initExtra must run before initAdapter and loadData, because both read
 * type and media_type.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.ActiveConfBean;
import com.gartatix.ml.bean.BasePage;
import com.gartatix.ml.bean.FindBannerBean;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.contract.FindHotContract;
import com.gartatix.ml.helper.ApiHelper;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.LocationUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * FileName: FindHotPresenter
 * Description: 发现热门，附近、新星，语音、连麦视频、语音视频
 */
public class FindHotPresenter extends StatusUpdatePresenter<FindHotContract.IView, HostItemBean> implements FindHotContract.IPresenter {
    private int page = 1;
    /**
     * Set when a page returns fewer than 50 items; loadMoreData then shows the end footer instead
     * of sending a request.
     */
    private boolean isLast = false;
    private int type = 1;    //对应发现列表：1热门，2，附近，3新童星,4语音，连麦， 视频
    /**
     * A non-null value switches both the request and the row layout to the voice/video list,
     * whatever type holds.
     */
    private String media_type;//语音，视频对应的字段

    private double latitude;
    private double longitude;

    private ActiveConfBean mAdBean;
    private boolean mIsLocation; //是否允许定位
    private Disposable timerDisposable;
    /**
     * Reset on refresh so that a fresh list can take the placeholder again.
     */
    private boolean mAdInserted; //广告占位是否已插入
    MediaPlayer audioPlayer = new MediaPlayer();

    public FindHotPresenter(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        // mContext and findList are declared in the superclass StatusUpdatePresenter.
        this.mContext = activityWeakReference.get();
    }

    public void setIsLocation(boolean isLocation) {
        mIsLocation = isLocation;
    }

    @Override
    public void initExtra(Bundle bundle) {
        if (bundle != null) {
            // Missing keys leave type at 0 and media_type null, which match no request branch and
            // select layout 0.
            this.type = bundle.getInt("type");
            this.media_type = bundle.getString("media_type");
        }
    }

    public void setHotAd(ActiveConfBean bean) {
        mAdBean = bean;
        // The ad data can arrive after the first page has loaded; the view is redrawn only when
        // there are rows to redraw.
        insertHotAD();
        if (findList.size() > 0) {
            getView().notifyData();
        }
    }

    public ActiveConfBean getAdBean() {
        return mAdBean;
    }

    @Override
    public void loadData(final boolean isReflash) {
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                if (isReflash) {
                    // Clearing and notifying before the append keeps the notifyItemRangeInserted
                    // range below relative to an empty list.
                    findList.clear();
                    mAdInserted = false;
                    getView().notifyData();
                }
                List<HostItemBean> list;
                // Voice/video and type 4 responses wrap their items in a BasePage; the other tabs
                // return a bare array.
                if (media_type != null || type == 4) {
                    BasePage<HostItemBean> basePage = GsonUtil.GsonToBean(result, new TypeToken<BasePage<HostItemBean>>() {
                    }.getType());
                    list = basePage.getList();
                } else {
                    list = GsonUtil.GsonToList(result, HostItemBean.class);
                }

                if (list.size() == 0 && page == 1) {
                    getView().showEmpty();
                } else {
                    // Example: 50 items keeps paging open, while 49 marks the last page.
                    isLast = list.size() >= 50 ? false : true;
                    int oldSize = findList.size();
                    findList.addAll(list);
                    insertHotAD();
                    getView().showContent();
                    // The range covers the loaded items plus any ad placeholder added by insertHotAD.
                    getView().notifyItemRangeInserted(oldSize, findList.size() - oldSize);
                    getView().removeFooterView();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Load-more failures roll page back without going below 1, so a retry asks for the
                // same page.
                if (!isReflash && page > 1) {
                    page--;
                }
                if (getView() != null) {
                    getView().showError();
                }
            }

            @Override
            public void onAfter() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onBefore() {

            }
        };

        if (media_type != null) { //语音、视频
            ApiManager.request(ApiManager.getService().getVideoAudioList(media_type), callback);
        } else if (type == 1) {  //热门
            ApiManager.getFindHotList(callback);
        } else if (type == 3) {  //新童星
            ApiManager.geFindNewHostList(callback);
        } else if (type == 2) {  //附近
            // The nearby tab needs a current location fix; without one no request is sent and the
            // view shows its no-location state instead.
            Location location = LocationUtils.getInstance(mContext).showLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                AppLog.printDebug("loc lat__" + latitude + ", lng__" + longitude);
                ApiManager.geFindLocalList(latitude + "," + longitude, callback);
                getView().hasLocation();
            } else {
                AppLog.printDebug("no locat");
                getView().noLocation();
            }
        } else if (type == 4) {  //连麦视频
            // Only this request sends page; the other requests are made without it.
            ApiManager.getHostList("new", page, callback);
        }
    }

    private void insertHotAD() {
        // With no ad data, or with the placeholder already placed, there is nothing to do; the
        // flag stops later pages from adding a second placeholder.
        if (mAdBean == null || mAdInserted) {
            return;
        }
        int size = findList.size();
        if (type == 1) {
            // Puts an empty HostItemBean in slot 3 as the ad placeholder on the hot tab (type 1).
            // With exactly 3 items the placeholder is appended at the end instead. It is not
            // inserted when there are fewer items, and it is inserted only once per list.
            if (size >= 4) {
                findList.add(3, new HostItemBean());
                mAdInserted = true;
            } else if (size == 3) {
                findList.add(new HostItemBean());
                mAdInserted = true;
            }
        }
    }

    @Override
    public void loadMoreData() {
        AppLog.printDebug("loadMoreData__isLas" + isLast);
        if (getView() == null) {
            return;
        }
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
        Log.e(type + "onRefresh");

        page = 1;
        loadData(true);
    }

    @Override
    public CommonAdapter<HostItemBean> initAdapter() {
        // Layout 0 is passed when type matches no case.
        int layout = 0;
        if (media_type != null) { // 语音视频
            layout = R.layout.item_rv_findhot;
        } else {
            switch (type) {
                case 2:// 发现附近
                    layout = R.layout.item_rv_fujin;
                    break;
                case 3:// 发现新童星
                    layout = R.layout.item_rv_findxx;
                    break;
                case 1:// 发现热门
                case 4:
                    layout = R.layout.item_rv_findhot;
                    break;
            }
        }

        return new CommonAdapter<HostItemBean>(mContext, layout, findList) {
            @Override
            protected void convert(ViewHolder holder, HostItemBean item, int position) {

                // With media_type "video" and ad data present, row 3 shows the ad image and
                // returns before any item field is bound. Other rows restore the normal container,
                // because a recycled holder may still be showing the ad.
                if (media_type != null && mAdBean != null) {
                    if (media_type.equals("video") && position == 3) {
                        holder.setVisible(R.id.hot_adimg, true);
                        holder.setVisible(R.id.hot_container, false);
                        holder.setImageByGlide(R.id.hot_adimg, mAdBean.getDisplayResources());
                        return;
                    } else {
                        holder.setVisible(R.id.hot_adimg, false);
                        holder.setVisible(R.id.hot_container, true);
                    }
                }

                // The voice length is shown in seconds with an "s" suffix.
                holder.setText(R.id.hot_vocie_time, item.getVoiceSignatureTime() + "s");
                holder.setImageByGlide(R.id.iv_bg, item.getCover());
                holder.setText(R.id.hot_nickname, item.getSignOrName());//设置名称
                String labelName = item.getLabelName();//设置标签
                if (!TextUtils.isEmpty(labelName)) {
                    holder.setVisible(R.id.hot_label_container, true);
                    String labelColour = item.getLabelColour();
                    if (!TextUtils.isEmpty(labelColour)) {
                        GlideUtil.loadImage(labelColour, mContext, (ImageView) holder.getViewById(R.id.hot_label_img));
                    }
                    holder.setText(R.id.hot_label_tv, labelName);
                } else {
                    holder.setVisible(R.id.hot_label_container, false);
                }

                ImageView imageView = (ImageView) holder.getViewById(R.id.hot_grade_img);
                // The nearby tab replaces the grade icon with a distance label, which shows a
                // fixed placeholder text when mIsLocation is false.
                if (type == 2) {
                    imageView.setVisibility(View.GONE);
                    holder.setVisible(R.id.distance, true);
                    holder.setText(R.id.distance, mIsLocation ? item.getDistance() : "保密");
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.distance, false);
                }
                if (imageView != null) {
                    GlideUtil.loadImageFitCenter(item.getGradeIcon(), imageView.getContext(), imageView);
                }
                ApiHelper.showStatus2((ImageView) holder.getViewById(R.id.hot_status_img), (TextView) holder.getViewById(R.id.hot_status_tv), item.getStatus(), null);
                // Tapping the voice area plays the item's voice signature through PlayVoiceUtils
                // and records the tapped icon in curVoicImg; rows without a voice signature ignore
                // the tap.
                holder.setOnClickListener(R.id.hot_voice_container, view -> {
                    String voiceSignature = item.getVoiceSignature();
                    if (TextUtils.isEmpty(voiceSignature)) {
                        return;
                    }

                    curVoicImg = (ImageView) holder.getViewById(R.id.hot_voice_img);
                    PlayVoiceUtils.Instance().playVoice(voiceSignature, curVoicImg);
                });
            }
        };
    }

    @Override
    public void loadBanner() {

        ApiManager.getFindBanner(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Banner failures are ignored, so the slider keeps whatever it already showed.
                List<FindBannerBean> list = GsonUtil.GsonToList(result, FindBannerBean.class);

                if (getView() != null) {
                    getView().updateImageSlider(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }
        });
    }

    /**
     * pos indexes findList directly, so the count includes any ad placeholder row.
     */
    public HostItemBean getFindHotBean(int pos) {
        return findList.get(pos);
    }


    public int getType() {
        return type;
    }

    @Override
    protected void notifyData() {
        getView().notifyData();
    }
}
