/*
 * An abstract base that gives no-op bodies to part of the AVChatStateObserver callbacks: channel,
 * connection, network, recording, audio mixing, statistics, first-frame, live and snapshot events.
 * A subclass then only needs to supply the remaining callbacks and override the ones it cares
 * about. Being abstract, it cannot be registered directly; VideoChatObserverImp completes it.
 * onAudioFrameFilter is its only non-void member.
 */
package com.gartatix.ml.im;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;

import java.util.Map;

public abstract class VideoChatStateObserver implements AVChatStateObserver {
    /**
     * The join result code and the recording file paths are ignored.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    /**
     * Server disconnects are not handled here, so a subclass that needs to react must override
     * this.
     */
    @Override
    public void onDisconnectServer(int i) {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String path) {

    }

    @Override
    public void onAudioRecordingCompletion(String path) {

    }

    /**
     * Returns false without reading the frame.
     */
    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onAudioMixingProgressUpdated(long current, long total) {

    }

    /**
     * Statistics reports are dropped unless a subclass overrides this.
     */
    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    @Override
    public void onLiveEvent(int liveEvent) {

    }

    /**
     * 截图结果通知
     *
     * @param account 用户帐号
     * @param success 是否成功
     * @param file    截图保存路径
     */
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }
}
