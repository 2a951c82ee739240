/*
 * Every response first reports a success flag and the status code through resultCode, with the
 * flag true only for 200. Then the inherited body delivery, fixed toasts and onFail follow. Both
 * onResult variants are stubbed empty, so a subclass only has to implement resultCode.
 */
package com.gartatix.ml.api;

import android.text.TextUtils;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.util.ToastUtils;
import com.lzy.okgo.model.Response;

public abstract class ResultCodeCallback extends ResultCallback{
    public abstract void resultCode(boolean success,int code);

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onResult(int code,String json) {

    }

    @Override
    public void onSuccess(Response<String> response) {
        final int code = response.code();
        if (code == 200) {

            // resultCode always runs first. For example, a 408 gives resultCode(false, 408), then
            // the timeout toast, then onFail.
            resultCode(true , code);

            String data = response.body();
            onResult(code, data);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            onResult(data);
        } else if (code == 404 || code == 500) {
            resultCode(false , code);
            ToastUtils.showToast(MyApplication.getContext(), "对不起，服务器开小差去了");
            onFail(response);
        } else if (code == 408) {
            resultCode(false , code);
            ToastUtils.showToast(MyApplication.getContext(), "请求超时");
            onFail(response);
        } else {
            resultCode(false , code);
            onFail(response);
        }
    }

}
