/*
 * Backs a screen that shows another user's profile. It loads that profile, keeps the lists the
 * screen's adapters draw from, and handles following, labelling, blacklisting, reporting and
 * buying private photos. getUserAllInfo clears all state and sends three requests: a config value
 * for the photo price, the logged-in viewer's wallet, and a combined profile request whose
 * successive onSuccess calls are read as sections in a fixed order, counted by loadPos. The view
 * is told to redraw only when onAfter sees all eight sections counted. The adapters wrap the same
 * list objects this presenter fills, so the lists are cleared and appended to rather than
 * replaced. initExtra must run first, because userId comes from the launching intent.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.JuBaoBean;
import com.gartatix.ml.bean.PicsWallBean;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.bean.UserGiftBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserLabelBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.UserInfoContract;
import com.gartatix.ml.event.VideoListRefreshEvent;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.BitmapCompressUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.log.Log;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.IView> implements UserInfoContract.IPresenter {
    /**
     * Hosting activity, used as the context for every adapter built here.
     */
    private Activity activity;

    /**
     * Index of the next section expected from the combined profile request: 0 before the first
     * section, 8 once all sections have arrived.
     */
    private int loadPos = 0;

    /**
     * These list instances are handed to adapters and returned by the getters, so they live as
     * long as the presenter and are only ever cleared or appended to.
     */
    private List<PicsWallBean> picsWallBeanList = new ArrayList<>();
    private UserInfoBean userInfoBean;
    /**
     * Whether the viewer has blacklisted this user; set from section 7 of the profile load and by
     * the blacklist action.
     */
    private boolean isLaHei = false;
    private UserWalletBean userWalletBean;//用户钱包对象
    private List<PrivatePicBean> privatePicBeanList = new ArrayList<>();
    private List<VideoBean> videoBeanList = new ArrayList<>();
    private List<UserLabelBean> userLabelBeanList = new ArrayList<>();
    private List<UserGiftBean> userGiftBeanList = new ArrayList<>();
    private List<JuBaoBean> juBaoBeanList = new ArrayList<>();
    private String userId;//要查看的用户的用户id
    /**
     * Stays at this default until the config request in getUserAllInfo returns a "value" field.
     */
    private String picPrice = "10";//查看用户私照的价格


    /**
     * Only the activity reference is kept; the presenter has no other construction-time state.
     */
    public UserInfoPresenter(Activity activity) {
        WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
        this.activity = weakActivity.get();
    }

    /**
     * Builds the adapter for privatePicBeanList. Bought photos are shown as they are; the others
     * get a lock icon and a blurred, downscaled copy. buyPrivatePic flips isBuy on an item and
     * asks the view to refresh that position, which runs convert again and reveals the photo.
     */
    public CommonAdapter<PrivatePicBean> initPicAdapter() {
        //初始化图片对象的数据
        CommonAdapter picAdapter = new CommonAdapter<PrivatePicBean>(activity, R.layout.item_rv_privatepic, privatePicBeanList) {
            @Override
            protected void convert(ViewHolder holder, final PrivatePicBean privatePicBean, final int position) {
                //私密照片代表已购买
                if (privatePicBean.getIsBuy() == 1) {
                    //不显示锁头标签
                    holder.setVisible(R.id.iv_clock,false);
                    //显示原图
                    holder.setImageByGlide(R.id.iv_pic,privatePicBean.getPicUrl());
                }else {
                    //显示锁头标签
                    holder.setVisible(R.id.iv_clock,true);
                    // The image needs processing before display, so it is loaded as a raw bitmap
                    // into a custom target instead of going through setImageByGlide.
                    final ImageView imageView = (ImageView) holder.getViewById(R.id.iv_pic);

                        //未购买的图片缩小后模糊显示
                        Glide.with(holder.getConvertView().getContext())
                                .load(privatePicBean.getPicUrl())
                                .asBitmap()
                                .centerCrop()
                                .into(new ViewTarget<ImageView, Bitmap>(imageView) {

                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // The bitmap is scaled to 20% on each side before blurring
                                        // (for example 1000x800 becomes 200x160), so the
                                        // full-resolution locked photo is never placed in the
                                        // view.
                                        Blurry.with(holder.getConvertView().getContext())
                                                .radius(50)
                                                .from(BitmapCompressUtils.compressMatrix(resource,0.2f,0.2f))
                                                .into(imageView);
                                    }
                                });




                }

            }
        };
        return picAdapter;
    }
    /**
     * Returns a filtered copy scaled to one fifth on each side, for example 500x400 becomes
     * 100x80.
     */
    private Bitmap compressMatrix(Bitmap source) {
        Matrix m = new Matrix();
        m.setScale(0.2f, 0.2f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }


    /**
     * Reuses the private-photo layout for videos, always hides the lock and shows only the cover
     * image from coverUrl.
     */
    public CommonAdapter<VideoBean> initVideoAdapter() {
        //初始化视频对象的数据
        CommonAdapter videoAdapter = new CommonAdapter<VideoBean>(activity, R.layout.item_rv_privatepic, videoBeanList) {

            @Override
            protected void convert(ViewHolder holder, VideoBean videoBean, int position) {
                holder.setVisible(R.id.iv_clock,false);
                holder.setImageByGlide(R.id.iv_pic,videoBean.getCoverUrl());
            }
        };
        return videoAdapter;
    }
    /**
     * Shows each gift's icon and its count, written as "X " plus the number, for example "X 3".
     */
    public CommonAdapter<UserGiftBean> initGiftAdapter() {
        CommonAdapter giftAdapter = new CommonAdapter<UserGiftBean>(activity, R.layout.item_rv_gift, userGiftBeanList) {
            @Override
            protected void convert(ViewHolder holder, UserGiftBean userGiftBean, int position) {
                holder.setImageByGlide(R.id.iv_gift,userGiftBean.getIcon());
                holder.setText(R.id.tv_giftnum,"X "+userGiftBean.getNum());
            }
        };
        return giftAdapter;
    }

    /**
     * Reads the viewed user's id from the "userId" extra. A null intent leaves userId as it was,
     * and every later request that targets the viewed user depends on it.
     */
    public void initExtra(Intent intent) {
        if (intent != null) {
            userId = intent.getStringExtra("userId");
        }
    }
    /**
     * 获取用户的全部信息
     */
    public void getUserAllInfo() {
        // Resets the section counter so the first response is parsed as the picture wall. The
        // lists are cleared in place so the adapters stay bound to them.
        loadPos = 0;
        juBaoBeanList.clear();
        picsWallBeanList.clear();
        privatePicBeanList.clear();
        videoBeanList.clear();
        userLabelBeanList.clear();
        userGiftBeanList.clear();
        // Reads config entry 1. If it has a "value" field, that text becomes picPrice; a missing
        // field, bad JSON or a failed request leaves the previous price.
        ApiManager.getAppKey(1, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("value")){
                        String value = jsonObject.getString("value");
                        picPrice = value;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
        // Fetches the logged-in viewer's wallet, not the viewed user's; userWalletBean stays null
        // until this succeeds.
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                userWalletBean = GsonUtil.GsonToBean(result, UserWalletBean.class);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });

        // Every onSuccess of this request is taken as the next section in a fixed order, and
        // loadPos picks the parser for it.
        ApiManager.getUserAllInfo(userId, 1, 10, 1, 10, new SimpleCallback() {

            @Override
            public void onSuccess(String result) {
                // Order: 0 picture wall, 1 basic info, 2 private photos, 3 videos, 4 labels, 5
                // gifts, 6 report list, 7 blacklist state. A value past 7 matches no case but
                // still raises loadPos.
                switch (loadPos) {
                    case 0:

                        //图片墙
                        picsWallBeanList.addAll(GsonUtil.GsonToList(result, PicsWallBean.class));
                        break;
                    case 1:

                        //用户的基本信息
                        userInfoBean = GsonUtil.GsonToBean(result, UserInfoBean.class);
                        break;
                    case 2:

                        //私密照
                        final List<PrivatePicBean> receivedPics = GsonUtil.GsonToList(result, PrivatePicBean.class);
                        // Keeps at most the first four photos; for example, six received gives
                        // four kept, and three received gives all three.
                        privatePicBeanList.addAll(receivedPics.size() > 4 ? receivedPics.subList(0, 4) : receivedPics);
                        break;
                    case 3:

                        //视频
                        final List<VideoBean> receivedVideos = GsonUtil.GsonToList(result, VideoBean.class);
                        // Same cap of four as the private photos.
                        videoBeanList.addAll(receivedVideos.size() > 4 ? receivedVideos.subList(0, 4) : receivedVideos);
                        break;
                    case 4:

                        //用户标签
                        userLabelBeanList.addAll(GsonUtil.GsonToList(result, UserLabelBean.class));
                        break;
                    case 5:
                        //获取礼物墙
                        userGiftBeanList.addAll(GsonUtil.GsonToList(result, UserGiftBean.class));
                        break;
                    case 6:
                        //用户举报
                        juBaoBeanList.addAll(GsonUtil.GsonToList(result, JuBaoBean.class));
                        break;
                    // This section is not parsed. The user counts as blacklisted exactly when the
                    // raw text contains "blacklistUser".
                    case 7:
                        //是否已拉黑该用户
                        if(result.contains("blacklistUser"))
                            isLaHei = true;
                        else
                            isLaHei = false;
                        break;
                }
                // Raised after every section, including unmatched ones, so onAfter can tell when
                // all eight have been handled.
                loadPos++;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The view can be detached by the time the response arrives; every callback checks
                // for this before touching it.
                if (getView() == null)
                    return;

                getView().showError();
                getView().showToast(errorMsg);
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
                if (getView() == null)
                    return;

                // The view is told to redraw only after exactly eight sections. If fewer arrive,
                // no redraw happens here; a failure is reported only through onFailed.
                if (loadPos == 8) {
                    getView().updateUserInfo();
                }
            }

        });
    }

    /**
     * Follows the viewed user. On success it updates the view and posts a VideoListRefreshEvent
     * carrying the user's id and true, so other lists can update their follow state. This needs
     * userInfoBean to be loaded and its id to be numeric, otherwise parseInt throws.
     */
    public void addConcern() {
        ApiManager.addConcern(UserUtils.getUserInfo().getUserId(), userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                getView().showToast("关注成功");
                getView().setConcern(true);
                EventBus.getDefault().post(new VideoListRefreshEvent(1,Integer.parseInt(userInfoBean.getUserId()),true));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showToast(errorMsg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Mirror of addConcern: unfollows and posts the same event with false.
     */
    public void deleteConcern() {
        ApiManager.deleteConcern(UserUtils.getUserInfo().getUserId(), userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                getView().showToast("取消关注");
                getView().setConcern(false);

                EventBus.getDefault().post(new VideoListRefreshEvent(1,Integer.parseInt(userInfoBean.getUserId()),false));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showToast(errorMsg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Joins the ids with commas, so [3, 7, 9] becomes "3,7,9". A null or empty list returns
     * without sending anything. On success the labels are fetched again so the list matches the
     * server.
     */
    public void setUserLabel(List<Integer> labelIds) {
        if (labelIds == null || labelIds.size() <= 0)
            return;
        StringBuilder labelStr = new StringBuilder();
        for (int i = 0; i < labelIds.size(); i++) {
            // The last id is added without a trailing comma and ends the loop.
            if (i == labelIds.size() - 1) {
                labelStr.append(labelIds.get(i));
                break;
            }
            labelStr.append(labelIds.get(i) + ",");

        }
        ApiManager.setUserLabel(userId, labelStr.toString(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                getUsetLabel();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showToast(errorMsg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * type 1 blacklists and any other value removes the user from the blacklist. The server call
     * comes first. Only on success, and only while the view is attached, is the IM SDK's blacklist
     * changed to match and the local flag updated.
     */
    public void setLaHei(final String blacklistUserId, final int type) {
        ApiManager.setLaHei(blacklistUserId, type, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                if(type == 1){
                    //拉黑用户
                    NIMClient.getService(FriendService.class).addToBlackList(blacklistUserId);
                }else {
                    //取消拉黑用户
                    NIMClient.getService(FriendService.class).removeFromBlackList(blacklistUserId);
                }

                getView().showToast(type == 1?"拉黑成功":"取消拉黑成功");
                // Calls the boolean overload, so isLaHei follows the type just applied.
                setLaHei(type == 1);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showToast(errorMsg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Sends a report with the given type and text, and shows a toast with the outcome.
     */
    public void setJuBao(String reportUserId, String reportType, String description) {
        ApiManager.setJuBao(reportUserId, reportType, description, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;

                getView().showToast("举报成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;

                getView().showToast(errorMsg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Replaces the label list's contents in place even when the view is gone, then asks an
     * attached view to redraw the labels.
     */
    private void getUsetLabel() {
        ApiManager.getUserLabel(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                final List<UserLabelBean> received = GsonUtil.GsonToList(result, UserLabelBean.class);
                userLabelBeanList.clear();
                userLabelBeanList.addAll(received);
                if (getView() == null)
                    return;
                getView().updateLabel();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;
                getView().showToast(errorMsg);

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }



    public List<PicsWallBean> getPicsWallBeanList() {
        return picsWallBeanList;
    }

    /**
     * Gives an empty bean before section 1 has loaded, so callers never get null.
     */
    public UserInfoBean getUserInfoBean() {
        if (userInfoBean == null)
            return new UserInfoBean();
        return userInfoBean;
    }

    public List<PrivatePicBean> getPrivatePicBeanList() {
        return privatePicBeanList;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }

    public List<UserLabelBean> getUserLabelBeanList() {
        return userLabelBeanList;
    }

    public List<UserGiftBean> getUserGiftBeanList() {
        return userGiftBeanList;
    }

    public List<JuBaoBean> getJuBaoBeanList() {
        return juBaoBeanList;
    }

    public boolean isLaHei() {
        return isLaHei;
    }

    /**
     * Also called after a successful blacklist change to keep the flag in step with the server.
     */
    public void setLaHei(boolean laHei) {
        isLaHei = laHei;
    }

    /**
     * 购买别人的私密图片照片
     * @param pos
     */
    public void buyPrivatePic(final int pos) {
        // pos indexes privatePicBeanList and must lie within its current size, which is at most
        // four.
        ApiManager.buyPrivatePic(UserUtils.getUserInfo().getUserId(), String.valueOf(privatePicBeanList.get(pos).getPrivateId()), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                getView().showToast("购买成功");
                // Marking the item bought locally and refreshing only that position makes the
                // adapter show the original photo without a reload.
                privatePicBeanList.get(pos).setIsBuy(1);
                getView().notifyPicAdapter(pos);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getView() == null)
                    return;
                // This error code opens the dialog from showBuyMoneyDialog instead of showing a
                // toast.
                if(errorCode == 20001){//说名钱包余额不足
                    getView().showBuyMoneyDialog();
                }else{
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 获取当前登录用户是否是vip
     */
    public void getIsVip(final boolean isCall) {
        // Fetches the logged-in user's profile fresh and passes isVip == 1 to the view, with
        // isCall passed back unchanged. Failures are only logged, so the view gets no callback.
        ApiManager.getUserInfo(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean userInfoBean = GsonUtil.GsonToBean(result, UserInfoBean.class);
                if(getView() != null)
                    getView().isVip(userInfoBean.getIsVip() == 1,isCall);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.e(errorMsg);

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Price text from the config entry, or "10" if none was received.
     */
    public String getPicPrice() {
        return picPrice;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Null until the wallet request has succeeded.
     */
    public UserWalletBean getUserWalletBean() {
        return userWalletBean;
    }
}
