// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// the camera that feeds a video call (no frames are captured here).
package com.netease.nimlib.sdk.avchat.video;

import android.hardware.Camera;

public class AVChatCameraCapturer {
    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    /** Nothing is captured, so there is nothing to switch. */
    public void switchCamera() {
    }
}
