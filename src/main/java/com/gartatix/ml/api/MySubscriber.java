/*
 * This is the typed counterpart of the string subscriber. It bridges an RxJava Observer of any T
 * to a MyCallback, passing the Disposable to onBefore and each item to onSuccess. Errors go
 * through the same classification into an error number and message, and the throwable is logged
 * first. onAfter follows both onFailed and completion, and a 401 posts a logout event on the
 * default EventBus.
 */
package com.gartatix.ml.api;

import com.gartatix.ml.bean.ErrorBean;
import com.gartatix.ml.event.UserLogoutEvent;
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

public class MySubscriber<T> implements Observer<T> {

    private MyCallback<T> myCallback;

    public MySubscriber(MyCallback<T> myCallback) {
        this.myCallback = myCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (myCallback != null) {
            myCallback.onBefore(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (myCallback != null) {
            myCallback.onSuccess(t);
        }
    }

    @Override
    public void onError(final Throwable e) {
        Log.e(e);
        Log.e(e.getMessage());
        if (myCallback != null) {
            try {
                // A 401 gives a fixed message and a logout. Other codes report the ErrorBean's
                // error value parsed as an int, plus its msg, or the HTTP code when the body is
                // absent or parses to null. Network failures become -100, -200 or -300, as
                // timeout, connect or unknown-host, and other errors.
                if (e instanceof retrofit2.HttpException) {
                    int code = ((HttpException) e).response().code();
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    if (code == 401) {
                        myCallback.onFailed(code, "登录超时，请重新登陆");
                        loginFail();
                    } else {
                        if (null != body) {
                            ErrorBean error = GsonUtil.GsonToBean(body.string(), ErrorBean.class);
                            if (null != error) {
                                myCallback.onFailed(Integer.parseInt(error.getError()), error.getMsg());
                            } else {
                                myCallback.onFailed(code, "服务器异常");
                            }
                        } else {
                            myCallback.onFailed(code, "网络异常");
                        }
                    }
                } else if (e instanceof SocketTimeoutException) {
                    myCallback.onFailed(-100, "网络请求超时");
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    myCallback.onFailed(-200, "网络异常");
                } else {
                    myCallback.onFailed(-300, "网络异常");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                Log.e(e1.getMessage());
                myCallback.onFailed(-400, "网络异常");
            }
            myCallback.onAfter();
        }
    }

    @Override
    public void onComplete() {
        if (myCallback != null) {
            myCallback.onAfter();
        }
    }

    private void loginFail() {
        EventBus.getDefault().post(new UserLogoutEvent(false));
    }

    /**
     * MySubscriber drives these in order: onBefore on subscribe, onSuccess per item, onFailed at
     * most once, then onAfter after the failure or the completion.
     */
    public interface MyCallback<T> {
        void onBefore(Disposable d);

        void onSuccess(T model);

        void onFailed(int errorNo, String strMsg);

        void onAfter();
    }
}
