/*
 * Observes Retrofit string responses and routes each one to an EnCallBack. An HTTP 200 body
 * reaches onSuccess only if the response headers echo the request's random string and its digest.
 * Any other status code goes to onFailed, using the parsed error body, or to onError if no error
 * body can be parsed. handleCommon runs last on most paths.
 */
package com.gartatix.ml.helper;

import android.text.TextUtils;

import com.gartatix.ml.bean.ErrorBean;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.GsonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EnSubsciber implements Observer<Response<String>> {

    private EnCallBack mCallBack;
    /**
     * Random request string; when it is empty, the header check is skipped.
     */
    private String mRanReqStr;

    public EnSubsciber(EnCallBack callBack,String ranReqStr) {
        mCallBack = callBack;
        mRanReqStr = ranReqStr;
    }





    @Override
    public void onError(Throwable e) {
        // Stream errors only trigger handleCommon, with no failure callback.
        mCallBack.handleCommon();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<String> res) {

        int code = res.code();
        if (code == 200) {

            boolean check = true;
                if (!TextUtils.isEmpty(mRanReqStr)) {
                    // The expected digest is computed locally, and ranResPk must equal it while
                    // ranReqPk must equal the raw string.
                    String digestStr = CommonUtil.getDigestStr(mRanReqStr);

                    String header_pk = res.headers().get("ranReqPk");
                    String  header_pk2 = res.headers().get("ranResPk");
                    AppLog.printDebug("before__"+ mRanReqStr + "__" + digestStr +" after_" + header_pk + "&" + header_pk2);
                    // 响应头需回传请求随机串及其摘要，否则丢弃结果
                    check = TextUtils.equals(mRanReqStr,header_pk)
                            && TextUtils.equals(digestStr,header_pk2);
                }


            // A failed check gives no success or failure callback, only handleCommon below.
            if (check) {


                mCallBack.onSuccess(res.body());
            }
        } else {

            AppLog.printDebug("礼物发送失败————");
            ErrorBean errorBean = null;
            try {
                ResponseBody body = res.errorBody();
                if (body != null) {
                    String str = body.string();

                    errorBean = GsonUtil.GsonToBean(str, ErrorBean.class);
                }
            } catch (Exception e) {
                AppLog.printDebug("error_" + e);

            }

            // When there is no error body or it cannot be parsed, onError is called and the method
            // returns before handleCommon.
            if (errorBean == null) {
                mCallBack.onError();
                return;
            } else {

                // The error field must be a numeric string; otherwise Integer.parseInt throws out
                // of onNext.
                mCallBack.onFailed(code,Integer.parseInt(errorBean.getError()),errorBean.getMsg());
            }

        }


        mCallBack.handleCommon();

    }
}
