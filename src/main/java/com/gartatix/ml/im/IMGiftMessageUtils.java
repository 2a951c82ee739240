/*
 * Sends a gift through the giftSpend API call and reports the outcome to a SendMessageEvent. The
 * request body names the gift, the receiver accID, the sender read from the stored user_id, and
 * the count. On success the event gets the gift and number, handleCommon finishes the event, and a
 * 400 with message code 20001 opens the gold purchase dialog.
 */
package com.gartatix.ml.im;

import android.support.v4.app.FragmentActivity;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.event.SendMessageEvent;
import com.gartatix.ml.helper.EnCallBack;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 赠送礼物消息实体
 */

public class IMGiftMessageUtils {

    private static IMGiftMessageUtils messageUtils;

    private IMGiftMessageUtils() {
    }

    public static IMGiftMessageUtils getInstance() {
        if (messageUtils == null) {
            messageUtils = new IMGiftMessageUtils();
        }
        return messageUtils;
    }

    //礼物赠送操作
    public void sendGift(FragmentActivity activity, String accID, GiftListInfo info, int number, SendMessageEvent sendMessageEvent) {
        String senderAccID = (String) SPUtils.getParam("user_id", "");
        String giftId = String.valueOf(info.getGiftId());
        Map<String, Object> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("inUserId", accID);
        params.put("outUserId", senderAccID);
        params.put("num", number);
        final String token = (String) SPUtils.getParam("x-auth-token", "");
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("x-auth-token", token);
        stringMap.put("ranReqPk", CommonUtil.getRanReqStr());
        // A second random string replaces the first under ranReqPk, so the header and the argument
        // passed to sendGift carry the same value.
        String ranReqStr = CommonUtil.getRanReqStr();
        stringMap.put("ranReqPk", ranReqStr);
        ApiManager.sendGift("giftSpend", ranReqStr, stringMap, params, new EnCallBack() {
            @Override
            public void onSuccess(String s) {
                sendMessageEvent.sendGiftSuccessful(info, number);
            }

            @Override
            public void handleCommon() {
                if (sendMessageEvent != null) {
                    sendMessageEvent.onFinishEvent();
                }
            }

            @Override
            public void onFailed(int code, int msgCode, String s) {
                // Only this code pair opens BuyGoldDialog, which an outside touch cannot dismiss;
                // other failures and errors show nothing here.
                if (code == 400 && msgCode == 20001) {
                    if (activity != null) {
                        new BuyGoldDialog(activity).builder().setCanceledOnTouchOutside(false).show();
                    } else {
                        Logger.i("fragmentManager =null ");
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
