/*
 * Result callbacks that EnSubsciber calls for a Retrofit string response.
 */
package com.gartatix.ml.helper;

public interface EnCallBack {

    void onSuccess(String res);
    void onFailed(int code,int err,String msg);

    void onError();

    void handleCommon();

}
