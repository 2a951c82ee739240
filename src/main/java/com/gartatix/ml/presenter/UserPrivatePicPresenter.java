/*
 * Loads and shows one user's private pictures, blurring the ones the viewer has not bought, and
 * handles buying them. loadData first asks ApiManager for app key 1 and keeps its "value" as the
 * picture price, and only then calls loadPics, which fills privatePicBeanList for the adapter
 * built by initAdapter. initExtra has to run before loading so that userId is set for the picture
 * request. The adapter, getPrivatePicBean, buyPrivatePic and getPrivatePicBeanList all share that
 * one list, so a purchase updates its item in place and the view redraws just that row.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.contract.UserPrivatePicContract;
import com.gartatix.ml.event.PrivatePicBuyEvent;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.BitmapCompressUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPrivatePicPresenter extends BasePresenter<UserPrivatePicContract.IView>
        implements UserPrivatePicContract.IPresenter {

    /**
     * The adapter from initAdapter is built on this same list, so clearing or adding here changes
     * what the view shows once it is notified.
     */
    private List<PrivatePicBean> privatePicBeanList = new ArrayList<>();

    private Activity activity;

    private String userId;

    private String nickname;

    /**
     * Set from the "value" field of app key 1 in loadData, and stays null until that request
     * succeeds.
     */
    private String picPrice;

    public UserPrivatePicPresenter(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    @Override
    public void loadData(boolean isRefresh) {
        ApiManager.getAppKey(1, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only this branch goes on. A missing "value" key or a JSONException falls
                    // through to the error state below, loadPics is not called, and the list keeps
                    // its old content.
                    if (jsonObject.has("value")) {
                        picPrice = jsonObject.getString("value");
                        // The return skips the error handling, and hideLoading for this path comes
                        // from the onAfter in loadPics.
                        loadPics();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getView() == null)
                    return;
                getView().showError();
                getView().hideLoading();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null)
                    return;
                getView().showToast(msg);
                getView().showError();
                getView().hideLoading();
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void loadPics() {
        ApiManager.getPrivatePic(userId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                // The picture request passes only userId with no page, so each reply replaces the
                // whole list.
                privatePicBeanList.clear();
                List<PrivatePicBean> list = GsonUtil.GsonToList(result, PrivatePicBean.class);
                // An empty reply shows the empty state and leaves the list cleared.
                if (list.size() == 0) {
                    getView().showEmpty();
                } else {
                    privatePicBeanList.addAll(list);
                    getView().showContent();
                    getView().notifyData();
                    // The end footer is shown at once because all pictures arrive in a single
                    // response.
                    getView().showFooterEndView();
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
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void initExtra(Intent intent) {
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            nickname = intent.getStringExtra("nickname");
        }
    }

    @Override
    public CommonAdapter<PrivatePicBean> initAdapter() {
        return new CommonAdapter<PrivatePicBean>(activity, R.layout.item_rv_userprivatepic, privatePicBeanList) {

            @Override
            protected void convert(ViewHolder holder, final PrivatePicBean item, int position) {
                // An isBuy of 1 counts as bought, and any other value takes the blurred branch.
                // Both branches set iv_lock visibility because rows are recycled and would
                // otherwise keep the previous item's lock state.
                if (item.getIsBuy() == 1) {
                    //已经购买
                    holder.setImageByGlide(R.id.iv_pic, item.getPicUrl());
                    holder.setVisible(R.id.iv_lock, false);
                } else {
                    final ImageView iv = (ImageView) holder.getViewById(R.id.iv_pic);
                    // Loading as a Bitmap into a BitmapImageViewTarget lets setResource take the
                    // decoded image before it is shown, so the sharp picture never reaches the
                    // view.
                    Glide.with(holder.getConvertView().getContext()).
                            load(item.getPicUrl()).
                            asBitmap().
                            centerCrop().
                            into(new BitmapImageViewTarget(iv) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (resource == null)
                                        return;
                                    // The bitmap is passed with a factor of 0.2 on each axis and
                                    // then blurred at radius 25 straight into iv.
                                    Blurry.with(holder.getConvertView().getContext()).radius(25)
                                            .from(BitmapCompressUtils.compressMatrix(resource, 0.2f, 0.2f)).into(iv);
                                }
                            });
                    holder.setVisible(R.id.iv_lock, true);
                }

            }
        };
    }

    /**
     * Scales to one fifth per side with filtering and returns a new bitmap. For example, a
     * 1000x800 source becomes 200x160.
     */
    private Bitmap compressMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.2f, 0.2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public PrivatePicBean getPrivatePicBean(int pos) {
        // There is no bounds check, so a pos outside the list throws IndexOutOfBoundsException.
        return privatePicBeanList.get(pos);
    }

    @Override
    public void buyPrivatePic(final int pos) {
        // The buyer is the logged-in user, and the picture is sent as its privateId in string
        // form. pos is used again when the reply arrives, so the list has to keep the same order
        // until then, or a different item gets marked.
        ApiManager.buyPrivatePic(UserUtils.getUserInfo().getUserId(), String.valueOf(privatePicBeanList.get(pos).getPrivateId()), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null)
                    return;
                getView().showToast("购买成功");
                // Marks the item bought locally and redraws only that row, so convert now takes
                // the unblurred branch. The posted event carries the same pos for subscribers.
                privatePicBeanList.get(pos).setIsBuy(1);
                getView().notifyItemChanged(pos);
                EventBus.getDefault().post(new PrivatePicBuyEvent(pos));
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getView() == null)
                    return;
                // Failure code 20001 opens the buy-money dialog, and every other code toasts the
                // server message.
                if (code == 20001) {
                    getView().showBuyMoneyDialog();
                } else {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onAfter() {
                if (getView() == null)
                    return;
                // The loading dialog closes here whether the purchase succeeded or failed.
                getView().dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns the live list shared with the adapter.
     */
    public List<PrivatePicBean> getPrivatePicBeanList() {
        return privatePicBeanList;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicPrice() {
        return picPrice;
    }
}
