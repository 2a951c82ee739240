/*
 * Handles a password reset by phone. sendPhoneCode requests a verification code. send resets the
 * password, then logs in with the same phone and password, and then logs into the IM service with
 * the returned user id and token. The reset and the phone login are chained with RxJava, so the
 * login starts only after the reset emits, and an error from either request skips the rest of the
 * chain. Results reach the view only while it is still attached.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.TokenBean;
import com.gartatix.ml.contract.FindPwdContract;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.im.IMUtils;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class FindPwdPresenter extends BasePresenter<FindPwdContract.IView> implements FindPwdContract.IPresenter {

    private Activity mContext;

    public FindPwdPresenter(Activity activity) {
        this.mContext = new WeakReference<>(activity).get();
    }

    @Override
    public void sendPhoneCode(String phoneNum) {
        // On success the view starts its timer; on failure the view calls refreshCodeBtn and shows
        // the server's error text.
        ApiManager.getPhoneCode(phoneNum, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String result) {
                if (null == getView()) return;
                getView().startTime();
            }

            @Override
            public void onFailed(int code, String error) {
                if (null == getView()) return;
                getView().refreshCodeBtn();
                getView().showToast(error);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void send(String code, String phoneNum, String password) {
        // Requests are subscribed on the io scheduler; the observeOn placed before flatMap makes
        // the success toast run on the main thread.
        ApiManager.resetPwd(code, phoneNum, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        if (null != getView()) {
                            getView().showToast("修改密码成功");
                        }
                        // The login reuses the number and the password that were just set, and its
                        // own subscribeOn keeps that network call off the main thread.
                        return ApiManager.phoneLogin(phoneNum, password)
                                .subscribeOn(Schedulers.io());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, TokenBean>() {
                    @Override
                    public TokenBean apply(String s) throws Exception {
                        // Runs on the main thread because of the second observeOn, which turns the
                        // login response into the token used below.
                        TokenBean tokenBean = GsonUtil.GsonToBean(s, TokenBean.class);
                        return tokenBean;
                    }
                }).subscribe(new MySubscriber(new MySubscriber.MyCallback<TokenBean>() {
            @Override
            public void onBefore(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(final TokenBean tokenBean) {
                // Only the IM login's success path stores the login type and posts the login
                // event, so a failed IM login leaves the user on this screen.
                IMUtils.login(tokenBean.getUserId(), tokenBean.getToken(), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {

                        // These two steps come before the view check, so the login type is saved
                        // and the event is posted even when the view has already gone.
                        SPUtils.setParam("logintype", 1);
                        // Posted as sticky, so subscribers that register after this point still
                        // receive the latest UserLoginEvent.
                        EventBus.getDefault().postSticky(
                                new UserLoginEvent(
                                        tokenBean.getUserId(),
                                        tokenBean.getToken(),
                                        tokenBean.isShowExperienceCard(),
                                        tokenBean.getMinorModeSwitch(),
                                        tokenBean.isFirstRegister(), tokenBean.getIsNewUserBindingPhone()));
                        if (null == getView()) return;
                        getView().showToast("登录成功");
                        getView().btnRefresh();
                        getView().goMain();

                    }

                    // Both IM failure paths show the same retry message and call btnRefresh.
                    @Override
                    public void onFailed(int i) {
                        if (null == getView()) return;
                        getView().showToast("登录失败，请重试");
                        getView().btnRefresh();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (null == getView()) return;
                        getView().showToast("登录失败，请重试");
                        getView().btnRefresh();
                    }
                });
            }

            @Override
            public void onFailed(int code, String error) {
                // Shows the error text and calls btnRefresh; no IM login is attempted on this
                // path.
                if (null == getView()) return;
                getView().showToast(error);
                getView().btnRefresh();
            }

            @Override
            public void onAfter() {

            }
        }));
    }
}
