/*
 * A concrete AVChat state observer in which every override is empty, and both frame-filter
 * callbacks return false. It extends VideoChatStateObserver, which supplies the other callbacks,
 * so together the two classes implement every AVChatStateObserver method. That lets it be
 * registered or subclassed where only a few events matter.
 */
package com.gartatix.ml.im;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Set;

public class VideoChatObserverImp extends VideoChatStateObserver{
    @Override
    public void onUserJoined(String s) {

    }

    @Override
    public void onRemotePublishVideo(String account, int[] uids) {

    }

    @Override
    public void onRemoteUnpublishVideo(String account) {

    }

    @Override
    public void onUnpublishVideoResult(int code) {

    }

    @Override
    public void onAVRecordingStart(String device, String path) {

    }

    /**
     * Both filter overloads return false without reading or changing the frame.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame outFrame,  boolean captureProccessed) {

        return false;
    }

    @Override
    public boolean onVideoFrameFilter(VideoFrame src, VideoFrame[] dst, VideoFilterParameter param) {
        return false;
    }

    @Override
    public void onPublishVideoResult(int code) {

    }

    @Override
    public void onSubscribeVideoResult(String target, int code, int streamType) {

    }

    @Override
    public void onUnsubscribeVideoResult(String target, int code, int streamType) {

    }

    @Override
    public void onSubscribeAudioResult(int code) {

    }

    @Override
    public void onUnsubscribeAudioResult(int code) {

    }

    @Override
    public void onAudioRecordingStart(String dir) {

    }

    @Override
    public void onAudioEffectPreload(int effectId, int result) {

    }

    @Override
    public void onAudioEffectPlayEvent(int effectId, int event) {

    }

    /**
     * Route changes are ignored, so shouldSwitchAudioRoute is never acted on here.
     */
    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> availables, boolean shouldSwitchAudioRoute) {

    }
}
