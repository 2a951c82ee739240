package com.gartatix.ml.event;

import com.gartatix.ml.bean.GiftListInfo;

/**
 * 发送消息之后的回调
 */

public interface SendMessageEvent {

    //消息是否发送成功
    default void onMessageEvent(boolean event) {
    }

    //是否完成
    default void onFinishEvent() {
    }

    //送礼物
    default void onGiftMessage(int position) {
    }

    //关注是否成功
    default void onFollowEvent(boolean success) {
    }

    //红包
    default void onRedPacketMessage(int position) {
    }

    //赠送第一个礼物发成功的消息后    跳转红包页面
    default void sendGiftSuccessful(GiftListInfo giftListInfo, int sendGiftCount) {
    }

}
