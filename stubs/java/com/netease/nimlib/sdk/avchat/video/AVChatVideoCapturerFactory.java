// Stand-in for the NetEase AVChat SDK (com.netease.nimlib.sdk.avchat, not served compatibly by any registry):
// creates the camera capturer of a video call.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer(boolean frontCamera) {
        // frontCamera is ignored in this stub, unlike the NetEase factory, which starts on the
        // chosen camera.
        return new AVChatCameraCapturer();
    }
}
