/*
 * A base OkGo string callback that routes responses by HTTP status. A 200 response delivers the
 * body through both onResult variants. Other codes go to onFail, which by default parses the body
 * as an ErrorMessage and toasts its msg. 404, 500 and 408 show a fixed toast first, so they can
 * show two toasts.
 */
package com.gartatix.ml.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public abstract class ResultCallback extends StringCallback {
    @Deprecated
    public abstract void onResult(String json);

    /**
     * This runs for every 200 response, even one with a null or empty body. It does nothing unless
     * overridden.
     */
    public void onResult(int code, String json) {

    }

    @Override
    public void onSuccess(Response<String> response) {
        final int code = response.code();
        if (code == 200) {
            String data = response.body();
            onResult(code, data);
            // The deprecated onResult only sees non-empty bodies, so JSON parsers in subclasses
            // never get null or "".
            if (TextUtils.isEmpty(data)) {
                return;
            }
            onResult(data);
        } else if (code == 404 || code == 500) {
            ToastUtils.showToast(MyApplication.getContext(), "对不起，服务器开小差去了");
            onFail(response);
        } else if (code == 408) {
            ToastUtils.showToast(MyApplication.getContext(), "请求超时");
            onFail(response);
        } else {
            onFail(response);
        }
    }

    /**
     * Overriding without calling super suppresses the server message toast.
     */
    public void onFail(Response<String> response) {
        handlerError(response);
    }

    private void handlerError(Response<String> response) {
        String string = response.body();
        ErrorMessage errorMessage;
        try {
            Gson gson = new Gson();
            errorMessage = gson.fromJson(string, ErrorMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = null;
        }

        // A body that fails to parse, or parses to null, shows nothing.
        if (null == errorMessage) {
            return;
        }
        ToastUtils.showToast(MyApplication.getContext(), errorMessage.getMsg());
    }
}
