/*
 * Static counterparts of SendMessageEvent's six default callbacks, each taking the listener as
 * _this; every body is empty, so these calls do nothing with the listener, the flags, the
 * positions or the gift details passed in.
 */
package com.gartatix.ml.event;

import com.gartatix.ml.bean.GiftListInfo;

/**
 * 发送消息之后的回调
 */

 public abstract class SendMessageEvent$$CC {
     public static void onMessageEvent(SendMessageEvent _this,boolean event) {
    }
     public static void onFinishEvent(SendMessageEvent _this) {
    }
     public static void onGiftMessage(SendMessageEvent _this,int position) {
    }
     public static void onFollowEvent(SendMessageEvent _this,boolean success) {
    }
     public static void onRedPacketMessage(SendMessageEvent _this,int position) {
    }
     public static void sendGiftSuccessful(SendMessageEvent _this,GiftListInfo giftListInfo, int sendGiftCount) {
    }
}
