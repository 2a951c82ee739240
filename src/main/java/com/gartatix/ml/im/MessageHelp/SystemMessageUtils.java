/*
 * Routes NIM messaging traffic into app events. register attaches two observers. One watches
 * received messages and turns custom "gift" messages from other users into GiftMessage posts with
 * a styled caption. The other watches custom notifications and acts on the JSON messageType: it
 * posts a GloabalGfitMessage for type 2 or a CustomNotificationMessage for type 1. Other
 * notifications with a body become a SendGiftBean built from a dash-separated text. Without a
 * body, the notification is stored as a SystemMessage and announced by broadcast and notification.
 * The singleton owns one SVGAUtils for gift id lookups.
 */
package com.gartatix.ml.im.MessageHelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.bean.CustomNotificationMessage;
import com.gartatix.ml.bean.GiftMessage;
import com.gartatix.ml.bean.GloabalGfitMessage;
import com.gartatix.ml.bean.SendGiftBean;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.common.CatchDataUtils;
import com.gartatix.ml.common.SVGAUtils;
import com.gartatix.ml.im.CornerMarkUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageUtils {

    public static SystemMessageUtils systemMessageUtils;

    private SVGAUtils svgaUtils;

    private Observer<CustomNotification> customNotificationObserver;

    private SystemMessageUtils() {
        svgaUtils = new SVGAUtils();
    }

    public static SystemMessageUtils getInstance() {
        if (systemMessageUtils == null) {
            systemMessageUtils = new SystemMessageUtils();
        }
        return systemMessageUtils;
    }

    /**
     * The received-message observer is always registered with true whatever the argument; only the
     * custom-notification observer follows register.
     */
    public void register(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newChangeMessageObserver, true);

        // Built once and reused, so a later call passes the same instance and register(false) can
        // remove it.
        if (customNotificationObserver == null) customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                Logger.i("CustomNotification :" + GsonUtil.GsonString(customNotification));
                String jsonContent = customNotification.getContent();
                if (TextUtils.isEmpty(jsonContent))
                    return;

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonContent);
                    // Type 2 returns early. Any other type, or a missing messageType, falls
                    // through to the Gson parse below; jsonObject stays null when the content is
                    // not valid JSON.
                    if (jsonObject.has("messageType")) {

                        int messageType = jsonObject.optInt("messageType");

                        if (messageType == 2) {
                            String body = jsonObject.optString("body");
                            GloabalGfitMessage gloabalGfitMessage = GsonUtil.getInstance().fromJson(body, GloabalGfitMessage.class);
                            EventBus.getDefault().post(gloabalGfitMessage);
                            return;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                CustomNotificationMessage customNotificationMessage = null;
                try {
                    // A Gson failure leaves customNotificationMessage null, which sends control to
                    // the parseInfo branch.
                    customNotificationMessage = GsonUtil.getInstance().fromJson(jsonContent, CustomNotificationMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Content that is neither valid JSON nor parseable by Gson produces no event at
                // all.
                if (customNotificationMessage != null && customNotificationMessage.getBody() != null) {
                    if (customNotificationMessage.getMessageType() == 1) {
                        EventBus.getDefault().post(customNotificationMessage);
                        return;
                    }

                    SendGiftBean sendGiftBean = new SendGiftBean();

                    CustomNotificationMessage.BodyBean sendCustomBean = customNotificationMessage.getBody();
                    if (sendCustomBean == null)
                        return;

                    String message = sendCustomBean.getMessage();
                    // For example, "Alice-sent a rose" gives userName "Alice" and content "sent a
                    // rose". Text after a second dash is dropped, and with no dash the content
                    // stays unset because the index error is caught.
                    String[] strings = message.split("-");

                    try {
                        sendGiftBean.setUserName(strings[0]);
                        sendGiftBean.setContent(strings[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String userId = sendCustomBean.getClickUserId();
                    sendGiftBean.setUserInfoId(userId);

                    int theUserId = 0;
                    try {
                        // A non-numeric id falls back to the clock in seconds; for example,
                        // 1,234,567,890 ms gives 1,234,567.
                        theUserId = Integer.parseInt(userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        theUserId = (int) (System.currentTimeMillis() / 1000);
                    }
                    sendGiftBean.setTheUserId(theUserId);
                    sendGiftBean.setTheGiftCount(sendCustomBean.getGiftNum());
                    sendGiftBean.setGiftImgURL(sendCustomBean.getGiftIcon());
                    sendGiftBean.setGiftName(sendCustomBean.getGiftName());
                    sendGiftBean.setGiftStayTime(3000);
                    // The notification time lets GiftMessageShowUtils drop a repeated delivery of
                    // the same gift.
                    sendGiftBean.setTime(customNotification.getTime());

                    EventBus.getDefault().post(sendGiftBean);

                } else if (jsonObject != null) {
                    parseInfo(jsonObject);
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);

    }

    /**
     * Acts only when "message" is present. A "type" that is not numeric throws
     * NumberFormatException, which this catch does not handle. ext is stored only when the type is
     * not 1. The message is saved before the broadcast and the corner-mark notification are sent.
     */
    private void parseInfo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("message")) {
                String message = jsonObject.getString("message");
                int type = Integer.parseInt(jsonObject.getString("type"));

                SystemMessage systemMessage = new SystemMessage(message, System.currentTimeMillis(), 2, type, null);
                if (type != 1) {
                    if (jsonObject.has("ext")) {
                        JSONObject ext = jsonObject.getJSONObject("ext");
                        systemMessage.setExt(ext.toString());
                    }
                }
                systemMessage.save();
                //发送系统消息广播
                Intent intent = new Intent();
                intent.setAction("com.example.j_y_");
                Context context = MyApplication.getContext();
                context.sendBroadcast(intent);
                CornerMarkUtils.Instance().pushSystemtNotification(context, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only custom messages that carry a remote extension map; all other messages are
     * skipped.
     */
    public Observer<List<IMMessage>> newChangeMessageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
            String changeJson = new Gson().toJson(imMessages);
            Logger.i(changeJson);
            for (int i = 0; i < imMessages.size(); i++) {
                IMMessage imMessage = imMessages.get(i);
                if (imMessage.getMsgType().equals(MsgTypeEnum.custom)) {
                    Map<String, Object> extMap = imMessage.getRemoteExtension();
                    if (extMap == null)
                        continue;
                    // String.valueOf turns a missing type into "null", so such messages are
                    // skipped as non-gift.
                    String type = String.valueOf(extMap.get("type"));
                    // The stored user id is read for each message and used to skip the user's own
                    // gifts.
                    String resultID = (String) SPUtils.getParam("user_id", "");

                    // A missing imageurl does not count as empty.
                    if (imMessage.getFromAccount().equals(resultID) || !type.equals("gift")
                            || "".equals(extMap.get("imageurl")))
                        continue;

                    String account = imMessage.getFromAccount();

                    parseGiftMessage(extMap, account, imMessage.getUuid());

                }
            }
        }
    };

    /**
     * The extension values are cast to String, so a value of any other type throws
     * ClassCastException. A null giftnumber becomes "". The gift check runs before the caption is
     * built.
     */
    public void parseGiftMessage(Map<String, Object> extMap, String account, String keyId) {
        String imageurl = (String) extMap.get("imageurl");
        String imagename = (String) extMap.get("imagename");
        String giftnumber = extMap.get("giftnumber") == null ? "" : (String) extMap.get("giftnumber");
        String giftId = (String) extMap.get("giftId");

        saveGiftInfo(giftId, keyId);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FD388F"));

        builder.append("给你送了").append(" ")
                .append("[").append(imagename).append("]")
                .append(" ").append("X").append(giftnumber);

        // The span starts after the four-character prefix and stops before "X" and the count. For
        // example, imagename "Rose" and giftnumber "3" give a 14-character text; the span covers
        // indices 4 to 12, which is " [Rose] ". A null imagename is appended as "null".
        builder.setSpan(blueSpan, 4, builder.length() - (giftnumber.length() + 1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // Nothing is posted if no UserInfo is returned for the sender account.
        if (userInfo != null) {
            GiftMessage giftMessage = new GiftMessage(account, userInfo.getAvatar(), userInfo.getName(), builder);
            EventBus.getDefault().post(giftMessage);
        }

    }

    /**
     * 判断礼物id 是否对应有效礼物
     *
     * @param mGifId  礼物id
     * @param keyInfo 唯一id
     */
    private void saveGiftInfo(String mGifId, String keyInfo) {
        // A non-numeric id stays -1 and is still looked up. The message uuid is cached only when
        // matchGiftInfo finds a gift.
        int giftId = -1;
        try {
            giftId = Integer.valueOf(mGifId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (svgaUtils.matchGiftInfo(giftId) != null) {
            CatchDataUtils.Instance().saveGifMessage(keyInfo);
        }
    }
}
