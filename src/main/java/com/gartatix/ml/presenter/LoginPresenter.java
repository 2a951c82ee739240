/*
 * Handles guest login and third-party login. Both send the stored "activeUserId" and
 * "verifyOpenId" preferences (empty string when absent) and the app's version name with the
 * request. Then both follow the same two stages: a server login that yields a TokenBean, and an IM
 * SDK login with its user id and token. After IM success, each method writes a distinct
 * "logintype", posts a sticky UserLoginEvent and routes to the guide or the main screen by
 * isFirstRegister. Neither onBefore opens anything; every result path only dismisses the view's
 * dialog.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.TokenBean;
import com.gartatix.ml.contract.LoginContract;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.im.IMUtils;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.log.Log;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginContract.IView> implements LoginContract.IPresenter {

    /**
     * Read only to get the app version name passed with each login request.
     */
    private Activity mContext;

    public LoginPresenter(Activity context) {
        mContext = new WeakReference<Activity>(context).get();
    }


    /**
     * Guest login; deviceId and channel are forwarded to the server unchanged.
     */
    @Override
    public void youkeLogin(String deviceId, String channel) {
        // Writes the version name to the error log; the same value is read again for the request
        // below.
        Log.e(VersionUtils.getVersionName(mContext));
        // Both preference reads default to "" and are cast to String, so a missing key is sent as
        // an empty string.
        ApiManager.youkeLogin((String) SPUtils.getParam("activeUserId", ""),
                (String) SPUtils.getParam("verifyOpenId", ""), deviceId, channel,
                VersionUtils.getVersionName(mContext), 1, new SimpleCallback() {
                    @Override
                    public void onSuccess(String response) {
                        TokenBean tokenBean = GsonUtil.GsonToBean(response, TokenBean.class);
                        IMUtils.login(tokenBean.getUserId(), tokenBean.getToken(), new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo info) {
                                AppLog.printDebug("login succes info" + info);
                                // 0 marks a guest login, distinct from the 1 of phone login and
                                // the 2 or 3 of third-party login.
                                SPUtils.setParam("logintype", 0);
                                // Sticky, so a screen that registers with EventBus after
                                // navigation still receives this login.
                                EventBus.getDefault().postSticky(new UserLoginEvent(tokenBean.getUserId(), tokenBean.getToken()
                                        , tokenBean.isShowExperienceCard(), tokenBean.getMinorModeSwitch(), tokenBean.isFirstRegister(),
                                        tokenBean.getIsNewUserBindingPhone()));
                                if (getView() != null) {
                                    getView().showToast("登录成功");
                                    // The dialog is dismissed on each success, failure and
                                    // exception path.
                                    getView().dismissDialog();
                                    // A first registration goes to the guide; any other successful
                                    // login goes to the main screen.
                                    if (tokenBean.isFirstRegister()) {
                                        getView().goGuide();
                                    } else {
                                        getView().goMain();
                                    }
                                }

                            }

                            @Override
                            public void onFailed(int code) {
                                AppLog.printDebug("onFaied___" + code);
                                if (getView() != null) {
                                    getView().showToast("登录失败，请重试");
                                    getView().dismissDialog();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                AppLog.printDebug("expr_" + exception.getMessage());
                                if (getView() != null) {
                                    getView().showToast("登录失败，请重试");
                                    getView().dismissDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (getView() != null) {
                            getView().showToast(message);
                            getView().dismissDialog();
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


    @Override
    public void thirdLogin(String accessToken, final String openId, final int loginType, String channel) {
        // Sends the same stored preferences and version name as youkeLogin, plus the third-party
        // accessToken, openId, loginType and channel.
        ApiManager.thirdLogin((String) SPUtils.getParam("activeUserId", ""),
                (String) SPUtils.getParam("verifyOpenId", ""), accessToken, openId, loginType, channel, VersionUtils.getVersionName(mContext), 1, new SimpleCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // Final so the nested IM callback can read the token fields.
                        final TokenBean tokenBean = GsonUtil.GsonToBean(response, TokenBean.class);
                        AppLog.printDebug("id___" + tokenBean.getUserId() + ", token++_" + tokenBean.getToken());

                        IMUtils.login(tokenBean.getUserId(), tokenBean.getToken(), new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo info) {
                                AppLog.printDebug("login success_info:" + info);
                                // A loginType of 1 is stored as login type 3; every other type is
                                // stored as 2.
                                SPUtils.setParam("logintype", loginType == 1 ? 3 : 2);
                                // Carries the same TokenBean fields as the guest and phone paths,
                                // so subscribers cannot tell login methods apart from the event;
                                // the "logintype" preference above does that.
                                EventBus.getDefault().postSticky(new UserLoginEvent(tokenBean.getUserId(), tokenBean.getToken()
                                        , tokenBean.isShowExperienceCard(), tokenBean.getMinorModeSwitch(), tokenBean.isFirstRegister(),
                                        tokenBean.getIsNewUserBindingPhone()));
                                if (getView() != null) {
                                    getView().showToast("登录成功");
                                    getView().dismissDialog();
                                    // Routing matches guest login: guide on first registration,
                                    // main screen otherwise.
                                    if (tokenBean.isFirstRegister()) {
                                        getView().goGuide();
                                    } else {
                                        getView().goMain();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                AppLog.printDebug("fail code:" + code);
                                if (getView() != null) {
                                    getView().showToast("登录失败，请重试");
                                    getView().dismissDialog();
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                AppLog.printDebug("exr:" + exception.getMessage());
                                if (getView() != null) {
                                    getView().showToast("登录失败，请重试");
                                    getView().dismissDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        if (getView() != null) {
                            getView().showToast(error);
                            getView().dismissDialog();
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
