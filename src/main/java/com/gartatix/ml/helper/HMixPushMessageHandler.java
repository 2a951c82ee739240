/*
 * Handles taps on mixed-push notifications and clears their notifications. A tap reads the session
 * id and type from the payload and wraps them in an empty IM message. It then launches the
 * notification entry activity with that message list as an extra. Clearing cancels all of the
 * app's notifications, then reposts the call notifications that AVChatKit still holds. The entry
 * class comes from a config rebuilt on each lookup, which names MainActivity.
 */
package com.gartatix.ml.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.MainActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Map;

public class HMixPushMessageHandler implements MixPushMessageHandler {


    /**
     * Payload keys that the push must carry for a tap to be handled.
     */
    public static final String PAYLOAD_SESSION_ID = "sessionID";//会话id
    public static final String PAYLOAD_SESSION_TYPE = "sessionType";//会话类型


    /**
     * Context kept for the system NotificationManager used when clearing notifications.
     */
    private Context mContext;

    public HMixPushMessageHandler(Context context) {
        mContext = context;
    }

    @Override
    public boolean onNotificationClicked(final Context context, Map<String, String> payload) {

        String ext_session_id = payload.get(PAYLOAD_SESSION_ID);
        String ext_session_type = payload.get(PAYLOAD_SESSION_TYPE);

        // Returning false leaves the tap unhandled when either key is missing.
        if (ext_session_id == null || ext_session_type == null) {
            return false;
        }


        // The type must be numeric text; Integer.valueOf throws otherwise.
        int m_sessionType = Integer.valueOf(ext_session_type);



        ArrayList<IMMessage> transferMsgList = new ArrayList<>();
        // The empty message only carries the session id and type to the opened screen.
        IMMessage message = MessageBuilder.createEmptyMessage(ext_session_id, SessionTypeEnum.typeOfValue(m_sessionType), 0);
        transferMsgList.add(message);


        Intent intent = new Intent();

        intent.setComponent(initLaunchComponent(context));
        // CLEAR_TOP with SINGLE_TOP reuses an existing entry activity instead of stacking a new
        // one, and NEW_TASK allows starting it from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", transferMsgList);
        context.startActivity(intent);




        return true;
    }

    /**
     * This falls back to the package's launch intent component only when no entrance class is
     * configured.
     */
    private ComponentName initLaunchComponent(Context mContext) {
        Class<?> cls = loadStatusBarNotificationConfig().notificationEntrance;
        if (cls == null) {
            String appPackageName = mContext.getPackageName();
            return mContext.getPackageManager().getLaunchIntentForPackage(appPackageName).getComponent();
        } else {
            return new ComponentName(mContext, cls);
        }
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll also removes ongoing call notifications, so the loop below posts them
            // again under their original ids.
            notificationManager.cancelAll();

            // 重新显示音视频通话的通知
            SparseArray<Notification> notifications = AVChatKit.getNotifications();
            if (notifications != null) {
                for (int i = 0; i < notifications.size(); i++) {
                    int key = notifications.keyAt(i);
                    notificationManager.notify(key, notifications.get(key));
                }
            }
        }
        // Reports the clearing as handled even when the NotificationManager is null.
        return true;
    }

    /**
     * A new config object is built on each call; initLaunchComponent reads only its entrance
     * class.
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity

        config.notificationSmallIconId = R.mipmap.icon;
        config.notificationColor = Color.BLUE;


        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.gartatix.ml/raw/msg";
        config.notificationFolded = true;
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;


        return config;
    }


}
