/*
 * Upload callback: onSuccess gets the resulting URL, onFailed gets nothing, onFinish follows.
 */
package com.gartatix.ml.event;

/**
 * 发图片/视频到服务器
 */

public interface OnPostFileListener {

    void onSuccess(String url);

    void onFailed();

    void onFinish();

}
