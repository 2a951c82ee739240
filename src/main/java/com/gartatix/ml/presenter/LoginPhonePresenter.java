/*
 * Handles phone-number login by password or SMS code, and requests the SMS code. Both login
 * methods run in two stages: a server call whose JSON reply is parsed into a TokenBean, then an IM
 * SDK login with that bean's user id and token. Only when the IM login succeeds does the code
 * store "logintype" as 1, post a sticky UserLoginEvent and navigate. A failure at either stage
 * shows a toast and calls buttonRefresh to undo the loading state set in onBefore. Every view call
 * is guarded by a getView() null check, so results that arrive after the view detaches touch only
 * the preferences and EventBus.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.TokenBean;
import com.gartatix.ml.contract.LoginPhoneContract;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.im.IMUtils;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.log.Log;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LoginPhonePresenter extends BasePresenter<LoginPhoneContract.IView> implements LoginPhoneContract.IPresenter {

    private Activity mContext;

    public LoginPhonePresenter(Activity context) {
        mContext = new WeakReference<Activity>(context).get();
    }


    /**
     * Password login through the callback-style API. onAfter is empty, so each failure and success
     * branch must call buttonRefresh itself to leave the loading state.
     */
    @Override
    public void login(String phone, String password) {
        ApiManager.phoneLogin(phone, password, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                // The token and user id obtained here are used for both the IM login and the login
                // event below.
                TokenBean tokenBean = GsonUtil.GsonToBean(response, TokenBean.class);
                // The login is not treated as complete until this second IM login succeeds; a
                // server success followed by an IM failure writes no preference and posts no
                // event.
                IMUtils.login(tokenBean.getUserId(), tokenBean.getToken(), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Phone logins store 1; LoginPresenter stores 0 for guest login and 2 or 3
                        // for third-party login, so this key tells later code which path was used.
                        SPUtils.setParam("logintype", 1);
                        // Posted sticky, so EventBus keeps the event and delivers it to
                        // subscribers that register after this point, such as a screen opened by
                        // goMain.
                        EventBus.getDefault().postSticky(new UserLoginEvent(tokenBean.getUserId(), tokenBean.getToken()
                                , tokenBean.isShowExperienceCard(), tokenBean.getMinorModeSwitch(), tokenBean.isFirstRegister(),
                                tokenBean.getIsNewUserBindingPhone()));
                        // The preference and event above are written even when the view is gone,
                        // so login state survives the screen closing mid-request.
                        if (getView() != null) {
                            getView().showToast("登录成功");
                            getView().buttonRefresh();
                            // Password login always goes to the main screen, even for a first
                            // registration; loginCode routes that case to the guide instead.
                            getView().goMain();
                        }
                    }

                    // IM login rejected with a code; the server login already succeeded, but the
                    // user only sees the generic retry toast.
                    @Override
                    public void onFailed(int code) {
                        if (getView() != null) {
                            getView().showToast("登录失败，请重试");
                            getView().buttonRefresh();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e(exception.getMessage());
                        if (getView() != null) {
                            getView().showToast("登录失败，请重试");
                            getView().buttonRefresh();
                        }
                    }
                });
            }

            @Override
            public void onFailed(int code, String message) {
                if (getView() != null) {
                    getView().showToast(message);
                    getView().buttonRefresh();
                }
            }

            @Override
            public void onAfter() {

            }

            // Switches the button to its loading state before the request; every result path above
            // reverts it with buttonRefresh.
            @Override
            public void onBefore() {
                if (getView() != null)
                    getView().buttonLoading();
            }
        });
    }

    /**
     * SMS-code login through the RxJava API: the request runs on the io scheduler, and results are
     * observed on the Android main thread, where the callbacks touch the view.
     */
    @Override
    public void loginCode(String phone, String code) {
        ApiManager.loginCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        TokenBean tokenBean = GsonUtil.GsonToBean(response, TokenBean.class);
                        IMUtils.login(tokenBean.getUserId(), tokenBean.getToken(), new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo param) {
                                SPUtils.setParam("logintype", 1);
                                EventBus.getDefault().postSticky(new UserLoginEvent(tokenBean.getUserId(), tokenBean.getToken()
                                        , tokenBean.isShowExperienceCard(), tokenBean.getMinorModeSwitch(), tokenBean.isFirstRegister(),
                                        tokenBean.getIsNewUserBindingPhone()));
                                if (getView() != null) {
                                    getView().showToast("登录成功");
                                    getView().buttonRefresh();
                                    // Unlike password login, a first registration is sent to the
                                    // guide screen and every other login to the main screen.
                                    if (tokenBean.isFirstRegister()) {
                                        getView().goGuide();
                                    } else {
                                        getView().goMain();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                if (getView() != null) {
                                    getView().showToast("登录失败，请重试");
                                    getView().buttonRefresh();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                Log.e(exception.getMessage());
                                if (getView() != null) {
                                    getView().showToast("登录失败，请重试");
                                    getView().buttonRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int i, String error) {
                        if (getView() != null) {
                            getView().showToast(error);
                            getView().buttonRefresh();
                        }
                    }

                    // Sets the loading state when the subscription starts; the Disposable passed
                    // in is not kept.
                    @Override
                    public void onBefore(Disposable d) {
                        if (getView() != null)
                            getView().buttonLoading();
                    }

                    @Override
                    public void onAfter() {

                    }
                }));
    }


    /**
     * Requests an SMS code without a loading state. Success starts the view's countdown; failure
     * re-enables the code button, then shows the error.
     */
    @Override
    public void sendPhoneCode(String phone) {
        ApiManager.getPhoneCode2(phone, new SimpleCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() != null)
                    getView().startTime();
            }

            @Override
            public void onFailed(int code, String error) {
                if (getView() != null) {
                    getView().refreshCodeBtn();
                    getView().showToast(error);
                }
            }


            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }
        });
    }
}
