/*
 * Sets the launcher badge count and posts the app's notifications. setCount clamps the count and
 * hands it to the badge library on non-Xiaomi devices. The push methods build a target Intent and
 * pass it to createNotification, which makes the channel where needed, wraps the Intent in a
 * PendingIntent and posts it under one fixed id. setXiaomiBadgeNumber instead attaches the count
 * to such a notification.
 */
package com.gartatix.ml.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ibeiliao.badgenumberlibrary.BadgeNumberManager;
import com.ibeiliao.badgenumberlibrary.BadgeNumberManagerXiaoMi;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.SystemMessageActivity;
import com.vector.update_app.utils.AppUpdateUtils;

public class CornerMarkUtils {
    private static CornerMarkUtils cornerMarkUtils;
    private CornerMarkUtils(){}
    public static  CornerMarkUtils Instance(){
        if(cornerMarkUtils==null){
            cornerMarkUtils = new CornerMarkUtils();
        }
        return cornerMarkUtils;
    }
    /**
     * Channel id and name are both the app name, read once from the application context when the
     * class loads.
     */
    private final static String PUSH_CHANNEL_ID = AppUpdateUtils.getAppName(MyApplication.getContext());
    private final static String PUSH_CHANNEL_NAME = AppUpdateUtils.getAppName(MyApplication.getContext());
    /**
     * Every notification is posted under this id, so each new one replaces the one before it
     * instead of stacking.
     */
    private final static int PUSH_NOTIFICATION_ID = 145;

    public void setCount(Context context, int count) {
        if (null == context) {
            return;
        }
        // Counts above 99 are shown as 99, so 150 gives 99; smaller values pass through unchanged.
        count = count > 99 ? 99 : count;
        // On Xiaomi devices this method sets no badge.
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            BadgeNumberManager.from(context).setBadgeNumber(count);
        }
    }

    private void setXiaomiBadgeNumber(int count) {
        // Only a positive count while the app is in the background yields a notification; for a
        // count of 3 its text reads 有未读消息3条.
        if (count > 0 && MyApplication.isAppBackground()) {
            Context mApplicationContext = MyApplication.getContext();
            StringBuilder nameBuilder = new StringBuilder(50);
            nameBuilder.append("有未读消息").append(count).append("条");

            String channelName = mApplicationContext.getString(R.string.app_name);
            Notification notification = createNotification(channelName, nameBuilder.toString(), new Intent(mApplicationContext, MainActivity.class));
            BadgeNumberManagerXiaoMi.setBadgeNumber(notification, count);
        }
    }


    public void pushSystemtNotification(Context context, String receiverid) {
        // An empty id posts nothing; otherwise the id itself becomes the text under the
        // system-message title, and a tap opens SystemMessageActivity.
        if (TextUtils.isEmpty(receiverid)) return;
        String notificationTitle = "系统消息";
        createNotification(notificationTitle, receiverid, new Intent(context, SystemMessageActivity.class));
    }

    public void pushMessageNotification(Context context, String userid, String title, String content) {
        createNotification(title, content, toChatActivity(context, userid));
    }

    /**
     * Builds the tap target for a chat notification: ChatActivity with the peer's id in the userId
     * extra.
     */
    private Intent toChatActivity(Context context, String userid) {
        Intent chatIntent = new Intent();
        chatIntent.setClass(context, ChatActivity.class);
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chatIntent.putExtra("userId", userid);
        return chatIntent;
    }

    public Notification createNotification(String title, String total, Intent intent) {
        Context context = MyApplication.getContext();
        String channelId = PUSH_CHANNEL_ID;
        String channelName = PUSH_CHANNEL_NAME;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; the channel is requested on every call, and the builder
        // below names the same id either way.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 更新已有PendingIntent的extras，否则会沿用上一条通知的数据
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setContentText(total)
                .setTicker(total)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon)
                .setChannelId(channelId)
                .setDefaults(Notification.DEFAULT_ALL);
        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (null != notificationManager) {
            notificationManager.notify(PUSH_NOTIFICATION_ID, notification);
        }
        // The notification is returned after it has been posted, so callers such as
        // setXiaomiBadgeNumber receive the instance already shown.
        return notification;
    }

}
