/*
 * Completes a phone sign-up: the phone number arrives in the launching intent, an avatar upload
 * stores its URL, and submit sends both with the entered name, password and sex. After the server
 * registration succeeds, the returned user id and token are used for an IM login. Only when that
 * login succeeds is the login type saved, a sticky UserLoginEvent posted and the view sent to the
 * guide or main screen. Each failure path resets the submit button through buttonRefresh.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.content.Intent;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.TokenBean;
import com.gartatix.ml.contract.InputInfoContract;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.im.IMUtils;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.OssManager;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.VersionUtils;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class InputInfoPresenter extends BasePresenter<InputInfoContract.IView> implements InputInfoContract.IPresenter {

    /**
     * Set by initExtra from the intent's "phone" extra; submit stops with a prompt while
     * TextUtil.isNull holds for it.
     */
    private String phone;

    /**
     * Starts empty and is set only by a successful upload while a view is attached; submit checks
     * it the same way it checks phone.
     */
    private String headerUrl = "";

    private Activity mContext;

    public InputInfoPresenter(Activity context) {
        WeakReference<Activity> weakReference = new WeakReference<Activity>(context);
        mContext = weakReference.get();
    }

    @Override
    public void initExtra(Intent data) {
        if (data != null) {
            phone = data.getStringExtra("phone");
        }
    }

    @Override
    public void uploadFile(File file) {
        // The URL from a successful upload becomes both the header shown on screen and the value
        // that submit sends.
        OssManager.getInstance().upload(mContext, "miliao/pic/", file.getAbsolutePath(), new OssManager.UploadListener() {
            @Override
            public void onSuccess(String url) {
                if (getView() != null) {
                    getView().updateHeader(url);
                    // Stored inside the view check, so an upload result that arrives after the
                    // view has detached is not kept.
                    headerUrl = url;
                    getView().hideLoadingDialog();
                    getView().showToast("上传成功");
                }
            }

            @Override
            public void onFailed() {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    getView().showToast("上传失败，请重试");
                }
            }

            @Override
            public void onFinish(String url) {

            }
        });
    }

    @Override
    public void submit(int sex, String name, String password) {
        if (TextUtil.isNull(phone)) {
            if (getView() != null) {
                getView().showToast("请重新注册");
            }
            return;
        }
        if (TextUtil.isNull(headerUrl)) {
            if (getView() != null) {
                getView().showToast("头像不能为空");
            }
            return;
        }
        // Both ids are read from stored preferences with an empty-string default and passed into
        // the registration request.
        String activeUserId = (String) SPUtils.getParam("activeUserId", "");
        String verifyOpenId = (String) SPUtils.getParam("verifyOpenId", "");

        ApiManager.phoneRegister(activeUserId, verifyOpenId, name, phone, password, sex, headerUrl, VersionUtils.getVersionName(mContext), 1, new SimpleCallback() {
            @Override
            public void onBefore() {
                if (getView() != null) {
                    getView().buttonLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Registration alone does not finish sign-up; the button stays in its loading
                // state until the IM login with the returned id and token ends.
                final TokenBean tokenBean = GsonUtil.GsonToBean(result, TokenBean.class);
                IMUtils.login(tokenBean.getUserId(), tokenBean.getToken(), new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The login type and the sticky event are set before the view check, so
                        // they take effect even if the screen has closed, and sticky posting lets
                        // subscribers that register later still receive the event.
                        SPUtils.setParam("logintype", 1);
                        EventBus.getDefault().postSticky(new UserLoginEvent(tokenBean.getUserId(), tokenBean.getToken(), tokenBean.isShowExperienceCard(), tokenBean.getMinorModeSwitch(), tokenBean.isFirstRegister(), tokenBean.getIsNewUserBindingPhone()));
                        if (getView() != null) {
                            getView().showToast("注册成功");
                            getView().buttonRefresh();
                            // First-time registrations go to the guide screen, and all others go
                            // to the main screen.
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
                            getView().showToast("注册失败，请重试");
                            getView().buttonRefresh();
                        }
                    }

                    // An IM exception is handled like a failure, so the button leaves its
                    // loading state.
                    @Override
                    public void onException(Throwable exception) {
                        if (getView() != null) {
                            getView().showToast("注册失败，请重试");
                            getView().buttonRefresh();
                        }
                    }
                });

            }

            @Override
            public void onAfter() {

            }

            // A failed registration shows the server's error text and resets the button; no IM
            // login is attempted.
            @Override
            public void onFailed(int state, String error) {
                if (getView() != null) {
                    getView().showToast(error);
                    getView().buttonRefresh();
                }
            }
        });
    }
}
