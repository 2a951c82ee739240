/*
 * Loads the data shown on the "mine" screen. getUserInfo starts three requests at once: refreshing
 * the user info (which, on success, chains a random liked-host request), the wallet, and the phone
 * number. Their results reach the view in whatever order they arrive. getKey separately fetches
 * two app-key values. The phone, QQ and WX values are cached in fields, and the getters return
 * them; each holds "" until its response arrives.
 */
package com.gartatix.ml.presenter;

import android.content.Context;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.AppKeyBean;
import com.gartatix.ml.bean.HostItemBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.contract.Mine4Contract;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Mine4Presenter extends BasePresenter<Mine4Contract.IView> implements Mine4Contract.IPresenter {

    private Context context;
    /**
     * Makes the loading dialog appear only on the first getUserInfo call; later refreshes update
     * silently.
     */
    private boolean isFirstLoad = true;

    /**
     * Cached from responses and returned by the getters; "" until a response sets them.
     */
    private String phone = "";
    private String qq = "";
    private String wx = "";

    public Mine4Presenter(Context context) {
        this.context = new WeakReference<Context>(context).get();

    }


    @Override
    public void getUserInfo() {
        // The view must be attached here, because getView() is dereferenced without the null check
        // the callbacks use.
        if (isFirstLoad) {
            getView().showLoadingDialog();
            isFirstLoad = false;
        }

        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean userInfoBean) {
                if (getView() == null) return;
                // The liked-host request starts only after user info loads, and only while the
                // view is still attached.
                getView().showUserInfo();
                // The liked-host request starts only after user info loads; its callback checks
                // getView() for null.
                ApiManager.getRandomLikeHost(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (getView() == null) return;
                        // The response is parsed as a JSON list of HostItemBean and passed
                        // straight to the view.
                        List<HostItemBean> likeHosts = GsonUtil.GsonToList(response, HostItemBean.class);
                        getView().showLikeHost(likeHosts);
                    }
                }, 25);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                getView().showToast(errMsg);
            }
        });


        // Sent in parallel with the user info refresh, using the user id already cached by
        // UserUtils, so cached user info must exist before this call.
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                UserWalletBean userWalletBean = GsonUtil.GsonToBean(response, UserWalletBean.class);
                getView().showPurse(userWalletBean);
            }

            @Override
            public void onFailed(int code, String error) {
                if (getView() == null) return;
                getView().showToast(error);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }
        });

        // Runs on the io scheduler and delivers results on the Android main thread.
        ApiManager.getPhone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The phone field changes only when the reply has a "phone" key;
                            // otherwise it keeps its earlier value ("" at first). A malformed
                            // reply is caught, printed and otherwise ignored.
                            if (obj.has("phone")) {
                                // Cached even when the view is gone, so getPhone still returns it
                                // later.
                                phone = obj.getString("phone");
                                if (getView() != null) {
                                    getView().showPhone(phone);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int i, String error) {

                    }

                    @Override
                    public void onBefore(Disposable d) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }

    /**
     * Fetches the values stored under "officialQQGroup" and "officialWXNum" with two independent
     * requests. Either may finish first, and failures leave the cached value unchanged and show
     * nothing.
     */
    public void getKey() {
        ApiManager.getAppKey1("officialQQGroup", new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                AppKeyBean qqBean = GsonUtil.GsonToBean(response, AppKeyBean.class);
                // Stored before the view check, so getQq reflects the latest value even when no
                // view is attached.
                qq = qqBean.getValue();
                if (getView() != null){
                    getView().showQQ(qqBean.getValue());
                }
            }

            @Override
            public void onFailed(int code, String error) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }
        });

        ApiManager.getAppKey1("officialWXNum", new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                AppKeyBean wxBean = GsonUtil.GsonToBean(response, AppKeyBean.class);
                // Same as the QQ branch: cache first, then show only if a view is attached.
                wx = wxBean.getValue();
                if (getView() != null){
                    getView().showWx(wxBean.getValue());
                }
            }

            @Override
            public void onFailed(int code, String error) {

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
     * The three getters return the cached strings, each "" until its response has arrived.
     */
    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

}
