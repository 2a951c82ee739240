/*
 * Page actions with empty default bodies, so implementers override only the ones they handle.
 */
package com.gartatix.ml.event;

public interface PageMangerEvent {
    default void openUserMain(String accountId) {
    }

    default void onSendPriceImg(String url) {
    }//发送图片套路

    default void OnSendGift() {
    }

    default void OnCallVideo(String accountId) {
    }

    default void OnCallPhone(String accountId) {
    }
}
