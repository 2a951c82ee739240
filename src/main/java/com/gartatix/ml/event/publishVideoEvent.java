/*
 * Video publishing callback: onSuccess gets the video URL and cover, onFailed nothing.
 */
package com.gartatix.ml.event;

public interface publishVideoEvent {
    public void onSuccess(String videoUrl,String cover);
    public void onFailed();
    public void onFinish();
}
