package com.gartatix.ml.event;

public interface PageMangerEvent {
    void openUserMain(String accountId);

    /**
     * Sends an image by its URL.
     */
    void onSendPriceImg(String url);//发送图片套路

    void OnSendGift();

    void OnCallVideo(String accountId);

    void OnCallPhone(String accountId);
}
