// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// the calls of this process, without a media engine or RTC cloud. call2 places a call (a new chat id;
// when the callee is the logged-in account itself, incoming-call observers are told too); accept2
// establishes it (callee-ack AGREE, then onCallEstablished and onUserJoined to the state observers);
// callFrom stands for another app calling the logged-in account;
// hangUp2 ends it, tells hang-up observers that the logged-in account hung up and sends a call-record
// message from the logged-in account (the caller) to the callee. Camera, render and audio calls do nothing visible;
// a snapshot is a blank frame.
package com.netease.nimlib.sdk.avchat;

import android.content.Context;
import android.graphics.Bitmap;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVChatManager {
    private static AVChatManager INSTANCE = new AVChatManager();

    private final Map<Long, Call> calls = new HashMap<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final ObserverList<AVChatData> incomingCall = new ObserverList<>();
    private final ObserverList<AVChatCalleeAckEvent> calleeAck = new ObserverList<>();
    private final ObserverList<AVChatCommonEvent> hangUp = new ObserverList<>();
    /**
     * Chat ids count up from the start time here; the SDK's are assigned by its server.
     */
    private long lastChatId = System.currentTimeMillis();
    private long currentChatId;
    private boolean speaker;
    private Context context;

    private static class Call {
        final AVChatData data;
        long acceptedAt;
        /** placed by another app to this one: its callee-ack goes to that app, not here */
        boolean incoming;

        Call(AVChatData data) {
            this.data = data;
        }
    }

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stand-in internals (no SDK counterpart): a process that starts has no calls and no observers yet; a host that
     * starts the app again in one JVM (as the tests do) calls this when the app starts (AVChatKit.init).
     */
    public static void newProcess(Context appContext) {
        INSTANCE = new AVChatManager();
        INSTANCE.context = appContext;
    }

    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        long chatId = ++lastChatId;
        AVChatData data = new AVChatData(account, chatId, type, option == null ? null : option.extendMessage);
        calls.put(chatId, new Call(data));
        currentChatId = chatId;
        succeed(callback, data);
        if (account.equals(NimCloud.account)) {
            incomingCall.notify(new AVChatData(NimCloud.account, chatId, type, data.getExtra()));
        }
    }

    /**
     * Stand-in internals (no SDK counterpart): the other user's app, which is not in this process, places a call from
     * caller to the logged-in account; the incoming-call observers are told with the caller's account.
     */
    public long callFrom(String caller, AVChatType type, String extra) {
        long chatId = ++lastChatId;
        Call call = new Call(new AVChatData(caller, chatId, type, extra));
        call.incoming = true;
        calls.put(chatId, call);
        incomingCall.notify(new AVChatData(caller, chatId, type, extra));
        return chatId;
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        Call call = calls.get(chatId);
        if (call == null) {
            ObserverList.post(() -> callback.onFailed(ResponseCode.RES_NOT_FOUND));
            return;
        }
        call.acceptedAt = System.currentTimeMillis();
        currentChatId = chatId;
        succeed(callback, null);
        if (!call.incoming) {
            calleeAck.notify(new AVChatCalleeAckEvent(AVChatEventType.CALLEE_ACK_AGREE, call.data));
        }
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            ObserverList.post(() -> {
                observer.onCallEstablished();
                observer.onUserJoined(call.data.getAccount());
            });
        }
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        Call call = calls.remove(chatId);
        if (currentChatId == chatId) {
            currentChatId = 0;
        }
        succeed(callback, null);
        if (call == null) {
            return;
        }
        hangUp.notify(new AVChatCommonEvent(NimCloud.account));
        int seconds = call.acceptedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - call.acceptedAt) / 1000);
        AVChatAttachment record = new AVChatAttachment(call.data.getChatType(),
                call.acceptedAt == 0 ? AVChatRecordState.Missed : AVChatRecordState.Success, seconds);
        IMMessage message = new IMMessage(call.data.getAccount(), SessionTypeEnum.P2P, MsgTypeEnum.avchat, "", record,
                System.currentTimeMillis());
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** The other party of a call is never in this process apart from the caller itself, so commands reach no one. */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        succeed(callback, null);
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCall.observe(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAck.observe(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUp.observe(observer, register);
    }

    /** Control commands reach no other party here, so these observers are never told anything. */
    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.remove(observer);
        if (register) {
            stateObservers.add(observer);
        }
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setSpeaker(boolean on) {
        // Only a flag here; the SDK also moves the call's audio to or from the loudspeaker.
        speaker = on;
    }

    /**
     * Does nothing: call2 and accept2 work here without it, while the SDK needs RTC enabled before
     * them.
     */
    public void enableRtc() {
    }

    public void disableRtc() {
    }

    public void enableVideo() {
    }

    /**
     * The parameters are ignored here, unlike the SDK, which applies them to the call.
     */
    public void setParameters(AVChatParameters parameters) {
    }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) {
    }

    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public void startVideoPreview() {
    }

    public void stopVideoPreview() {
    }

    /**
     * No camera frames exist here, so the snapshot is a blank frame: written as a picture file and handed to the state
     * observers as the SDK hands its snapshots.
     */
    public boolean takeSnapshot(String account) {
        if (context == null || currentChatId == 0) {
            return false;
        }
        File file = new File(context.getCacheDir(), "snapshot-" + currentChatId + "-" + System.currentTimeMillis() + ".jpg");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
        for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
            ObserverList.post(() -> observer.onTakeSnapshotResult(account, true, file.getPath()));
        }
        return true;
    }

    public void stopAudioMixing() {
    }

    public void stopAudioRecording() {
    }

    public void stopPlayCapturedAudio() {
    }

    private static <T> void succeed(AVChatCallback<T> callback, T result) {
        if (callback != null) {
            ObserverList.post(() -> callback.onSuccess(result));
        }
    }
}
