/*
 * Static counterparts of PageMangerEvent's default methods, each taking the instance as _this; all
 * five bodies are empty, so calling them has no effect.
 */
package com.gartatix.ml.event;

 public abstract class PageMangerEvent$$CC {
     public static void openUserMain(PageMangerEvent _this,String accountId) {
     }
     public static void onSendPriceImg(PageMangerEvent _this,String url) {
     }
     public static void OnSendGift(PageMangerEvent _this) {
     }
     public static void OnCallVideo(PageMangerEvent _this,String accountId) {
     }
     public static void OnCallPhone(PageMangerEvent _this,String accountId) {
     }
 }
