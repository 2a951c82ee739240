// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// the result callback of a call operation.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
