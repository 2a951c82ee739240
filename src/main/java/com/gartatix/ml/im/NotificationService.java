/*
 * Keeps a background work service that listens to the IM SDK for recent-contact changes,
 * online-status changes and message revokes for as long as it runs. startWork and stopWork both go
 * through registerService, which adds or removes the same three observer fields. On a
 * recent-contact event while logged in, it refreshes the launcher badge with the total unread
 * count, may post the newest unread contact after a short delay, and then posts the whole contact
 * list on EventBus. preContact carries state from one event to the next so that the same newest
 * message is not posted twice.
 */
package com.gartatix.ml.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.gartatix.ml.R;
import com.gartatix.ml.im.helper.MessageHelper;
import com.gartatix.ml.util.SPUtils;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.xdandroid.hellodaemon.AbsWorkService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationService extends AbsWorkService {

    /**
     * A fixed id taken from the string's hash, so the foreground notification keeps the same id on
     * every start.
     */
    private static final int SERVICE_ID = "NotificationService".hashCode();
    private static final String CHANNEL_ID = "NotificationService";
    /**
     * The newest contact accepted last time; its recent message id is what later events are
     * compared with, and it is also what the delayed Runnable posts.
     */
    private RecentContact preContact;

    @Override
    public void onCreate() {
        super.onCreate();
        // On O and later, a service started in the background must call startForeground, or it
        // gets stopped; its notification must belong to a channel, or the system rejects it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The minimum importance keeps the required foreground notification as quiet as the
            // system allows.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.mipmap.icon).build();
            startForeground(SERVICE_ID, notification);
        }
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return false;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // stopWork passes false to the same method, so start and stop act on the same observer
        // instances.
        registerService(true);
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        registerService(false);
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return null;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void registerService(boolean isRegister) {
        // Each line passes a field rather than a new object, so unregistering removes exactly the
        // observer that registering added.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContacts, isRegister);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, isRegister);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeMessageObserver, isRegister);
    }

    Observer<List<RecentContact>> recentContacts = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            // Events that arrive while not logged in are dropped entirely: no badge update, no
            // notification post and no list post.
            if (NIMClient.getStatus().equals(StatusCode.LOGINED)) {
                getMessageCount();
                notificationAVMessgae(recentContacts);
                EventBus.getDefault().post(recentContacts);
            }
        }
    };

    private void getMessageCount() {
        // The badge is set from the SDK's total across all sessions on every event, so it is
        // recomputed each time rather than adjusted step by step.
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();     //调用SDK接口
        CornerMarkUtils.Instance().setCount(this, unreadNum);
    }


    /**
     *
     *  online status
     */
    Observer<StatusCode> statusCodeObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            // When the SDK reports a status that auto login will not recover from, the local cache
            // is reopened with the stored user id so that local data stays readable.
            if (statusCode.wontAutoLogin()) {
                String userId = (String) SPUtils.getParam("user_id", "");
                NIMClient.getService(AuthService.class).openLocalCache(userId);
            }
        }
    };

    /**
     * Handles revoked messages sent by other users
     */
    Observer<RevokeMsgNotification> revokeMessageObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification message) {
            if (message == null || message.getMessage() == null) {
                return;
            }
            IMMessage imMessage = message.getMessage();
            if (imMessage == null) {
                return;
            }
            String msg_userid = (String) SPUtils.getParam("user_id", "");
            if (msg_userid.equals(imMessage.getFromAccount())) {
                return;
            }
            MessageHelper.getInstance().onRevokeMessage(imMessage);
        }
    };



    /**
     * Posts the newest unread contact when no call is in progress.
     *
     * @param recentContacts recent contacts
     */
    private void notificationAVMessgae(List<RecentContact> recentContacts) {
        if (recentContacts == null || recentContacts.size() == 0) {
            return;
        }
        // The first element is treated as the newest contact; the rest of the list is ignored
        // here.
        RecentContact latest = recentContacts.get(0);
        if (latest == null || latest.getUnreadCount() <= 0) {
            return;
        }
        // If two events arrive with the same recent message id, for example "m1" and then "m1"
        // again, the second returns here and nothing is posted again.
        if(preContact !=null){
            if(latest.getRecentMessageId().equals(preContact.getRecentMessageId()))
                return;
        }
        // During a phone call or an AV chat, preContact is left unchanged, so the same message can
        // still be posted by a later event once the call ends.
        if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                || AVChatProfile.getInstance().isAVChatting()
                || AVChatManager.getInstance().getCurrentChatId() != 0) {
            return;
        } else {
            preContact = latest;
        }
        userId = (String) SPUtils.getParam("user_id", "");
        // only messages from other users; call messages are skipped
        if (!userId.equals(latest.getFromAccount())) {
            // preContact has already been updated at this point, so an own message or a call
            // message still becomes the duplicate marker for the next event.
            if (latest.getMsgType().equals(MsgTypeEnum.avchat))
                return;
            // The delayed post sends preContact as it is when the Runnable runs, which may be a
            // newer contact than latest if another event arrived within 350 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(preContact);
                }
            }, 350);
        }
    }

    private String userId = null;
    /**
     * Created while the service is built on the main thread, so the delayed EventBus post also
     * runs on the main thread.
     */
    private Handler handler = new Handler();
}
