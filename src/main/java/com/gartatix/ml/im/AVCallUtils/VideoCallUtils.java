/*
 * Provides video-call helpers through one lazily created shared instance. It sets the NIM AVChat
 * engine's video parameters before a call, sends a camera on/off control command for a session,
 * and detaches a preview SurfaceView from its parent. The methods share no state besides the
 * singleton. ininVideoParameters registers a new camera capturer when it is given none, so it must
 * run before the engine needs a capturer.
 */
package com.gartatix.ml.im.AVCallUtils;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;

public class VideoCallUtils {

    private static VideoCallUtils videoCallUtils;

    private VideoCallUtils() {
    }

    /**
     * Creates the instance on the first call, with no locking.
     */
    public static VideoCallUtils getInstance() {
        if (videoCallUtils == null) {
            videoCallUtils = new VideoCallUtils();
        }
        return videoCallUtils;
    }

    /**
     * A null cameraCapturer is replaced by a newly created capturer, which is registered with
     * AVChatManager. A non-null capturer is not registered or otherwise used here. The parameters
     * are then applied in a single setParameters call.
     */
    public void ininVideoParameters(int rotation, AVChatCameraCapturer cameraCapturer) {
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE,true);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,0);
        parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE,"media_codec_software");
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY,5);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_RATE,15);
        parameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT,new AVChatLiveCompositingLayout(0));
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO,1);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING,true);
        // rotation is passed through unchanged as the capture orientation.
        parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION,rotation);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER,true);
        AVChatManager.getInstance().setParameters(parameters);
    }

    public void toggleCamera(long sessionId,boolean isCamera){
        // 控制命令：4 / 3 切换视频开关
        int cameraControl = isCamera ? 4 : 3;
        // The result is discarded: success, failure code and exception all reach empty handlers,
        // so the caller cannot learn whether the command arrived.
        AVChatManager.getInstance().sendControlCommand(sessionId, (byte) cameraControl, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 删除预览窗口
     */
    public void removePreviewLayout(SurfaceView surfaceView) {
        // Does nothing for a detached view. The parent is cast to ViewGroup and, after the view is
        // removed, the parent is hidden with GONE. Reusing that container for a new preview
        // therefore means making it visible again.
        if (surfaceView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) surfaceView.getParent();
            viewGroup.removeView(surfaceView);
            viewGroup.setVisibility(View.GONE);
        }
    }
}
