/*
 * Starts and ends network audio/video calls through the NetEase AVChat SDK. call enables RTC, then
 * places the call with a notify option whose extension message is a JSON string carrying the
 * caller id, channel, app version, phone system and auto-chat flag. A successful call hands the
 * call data to CallListener, and failures only show a toast. hangUp takes that call data back to
 * end the call and reports the outcome through HangUpListener.
 */
package com.gartatix.ml.helper;

import android.app.Activity;

import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.VersionUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

public class CallManager {
    public static void call(final Activity context, boolean autoChat,String accid, AVChatType type, final CallListener listener) {

        // RTC is enabled before call2 in each call to this method.
        AVChatManager.getInstance().enableRtc();


        // The listener is optional; a null listener means a successful call has no further effect.
        AVChatManager.getInstance().call2(accid, type, getAVChatNotifyOption(context, accid, autoChat), new AVChatCallback<AVChatData>() {

            @Override
            public void onSuccess(AVChatData data) {

                if (listener != null) {
                    listener.onCallSuccess(data);
                }


            }

            @Override
            public void onFailed(int code) {
                AppLog.printDebug("failed__code_" + code);

                // Code 9 gets its own short toast, and any other code is shown with the number
                // appended.
                if (code == 9) {
                    ToastUtils.showToast(context, "正忙");
                } else {

                    ToastUtils.showToast(context, "请求通话失败" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                AppLog.printDebug("exception:" + exception);

                ToastUtils.showToast(context, "请求通话错误");

            }
        });

    }

    public interface CallListener {
        public void onCallSuccess(AVChatData data);
    }

    /**
     * With autoChat false, the flag is "2", so the message ends with "autoChat": "2"; phoneSystem
     * is always "1".
     */
    private static AVChatNotifyOption getAVChatNotifyOption(Activity context,String accid,boolean autoChat) {
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();

        String autoChatFlag = autoChat ? "1" : "2";

        // The template uses positional specifiers %1$s to %5$s, so the argument order here must
        // match the JSON field order.
        notifyOption.extendMessage = String.format(JSON_DATA,accid,
                CommonUtil.getChannelName(context),
                VersionUtils.getVersionName(context),
                "1",
                autoChatFlag);
        notifyOption.forceKeepCalling = false;
        return notifyOption;
    }

    /**
     * A JSON template filled by String.format; the values are inserted as they are, with no
     * escaping.
     */
    private static  final String JSON_DATA = "{\n" +
            "\t\"userId\": \"%1$s\",\n" +
            "\t\"channelId\": \"%2$s\",\n" +
            "\t\"versionNum\": \"%3$s\",\n" +
            "\t\"phoneSystem\": \"%4$s\",\n" +
            "\t\"autoChat\": \"%5$s\"\n" +
            "}";





    public static void hangUp(AVChatData chatData, final HangUpListener listener) {
        try{
            // A null chatData sends chat id 0 to hangUp2.
            long chatId = 0;
            if (chatData != null) {
                chatId = chatData.getChatId();
            }
            AVChatManager.getInstance().hangUp2(chatId, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (listener != null) {
                        // The result code is 0 on success, the SDK code on failure and -1 on
                        // exception, and the first argument is true in all three cases.
                        listener.onHangupResult(true, 0);
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (listener != null) {
                        listener.onHangupResult(true, code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    exception.printStackTrace();
                    if (listener != null) {
                        listener.onHangupResult(true, -1);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    public interface HangUpListener {
        public void onHangupResult(boolean success, int code);
    }


}
