/*
 * Adapts an RxJava stream of strings to a SimpleCallback: subscribing fires onBefore, each string
 * goes to onSuccess, and an error becomes an error number and message for onFailed, then onAfter.
 * Completion fires onAfter only. A 401 HTTP response also posts a logout event on the default
 * EventBus, and every step is skipped when the callback is null.
 */
package com.gartatix.ml.api;

import com.gartatix.ml.bean.ErrorBean;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.log.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class ExceptionSubscriber<T> implements Observer<String> {
    private SimpleCallback simpleCallback;

    public ExceptionSubscriber(SimpleCallback simpleCallback) {
        this.simpleCallback = simpleCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (simpleCallback != null) {
            simpleCallback.onBefore();
            // An HttpCallback also receives the Disposable through its own onBefore overload,
            // which is called after the plain one.
            if (simpleCallback instanceof HttpCallback) {
                ((HttpCallback) simpleCallback).onBefore(d);
            }
        }
    }

    @Override
    public void onNext(String s) {
        if (simpleCallback != null) {
            simpleCallback.onSuccess(s);
        }
    }

    @Override
    public void onError(final Throwable e) {
        Log.e(e.getMessage());
        if (simpleCallback != null) {
            try {
                // An HTTP 401 reports a fixed message and logs out without reading the body. Other
                // HTTP codes use the JSON error body: an error value of "1002" gives
                // onFailed(1002, msg). A body that parses to null, or no body at all, reports the
                // HTTP code instead. Non-HTTP failures map to -100 for a socket timeout, -200 for
                // a connect or unknown-host error, and -300 for anything else.
                if (e instanceof retrofit2.HttpException) {
                    int code = ((HttpException) e).response().code();
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    if (code == 401) {
                        simpleCallback.onFailed(code, "登录超时，请重新登陆");
                        loginFail();
                    } else {
                        if (null != body) {
                            ErrorBean error = GsonUtil.GsonToBean(body.string(), ErrorBean.class);
                            if (null != error) {
                                simpleCallback.onFailed(Integer.parseInt(error.getError()), error.getMsg());
                            } else {
                                simpleCallback.onFailed(code, "服务器异常");
                            }
                        } else {
                            simpleCallback.onFailed(code, "网络异常");
                        }
                    }
                } else if (e instanceof SocketTimeoutException) {
                    simpleCallback.onFailed(-100, "网络请求超时");
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    simpleCallback.onFailed(-200, "网络异常");
                } else {
                    simpleCallback.onFailed(-300, "网络异常");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(e1.getMessage());
                simpleCallback.onFailed(-400, "网络异常");
            }
            // RxJava delivers onError or onComplete, never both, so onAfter fires once per stream.
            simpleCallback.onAfter();
        }
    }

    @Override
    public void onComplete() {
        if (simpleCallback != null) {
            simpleCallback.onAfter();
        }
    }

    private void loginFail() {
        EventBus.getDefault().post(new UserLogoutEvent(false));
    }
}
