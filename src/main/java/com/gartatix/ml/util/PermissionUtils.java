/*
 * Builds the permission list for each feature and hands it to PermissionGen with a request code,
 * so the caller can tell requests apart by that code. The same codes drive needPermissonDialog,
 * which picks a title and message for a denied request and offers a button that opens this app's
 * system settings page through toAppSetting. isCameraCanUse stands apart: it checks camera access
 * by actually opening the camera, not by asking about permissions.
 */
package com.gartatix.ml.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 权限工具包
 */
public class PermissionUtils {
    /**
     * 摄像头权限
     */
    public static final int CAMERA_PERMISSION = 100;
    /**
     * 位置权限
     */
    public static final int LOCATION_PERMISSION = 101;
    /**
     * GETTASK 权限
     * 也就是说是 获取正在运行的应用 权限
     */
    public static final int GETTASK_PERMISSION = 102;
    /**
     * 写权限
     */
    public static final int WRITE_PERMISSION = 103;
    /**
     * 麦克风权限
     */
    public static final int RECORD_AUDIO_PERMISSION = 104;
    /**
     * 获取视频权限 (相机+麦克风)
     */
    public static final int VIDEO_PERMISSION = 105;
    /**
     * 需要的基本权限
     */
    public static final int NeedPermission = 106;

    /**
     * 需要app最基本的权限
     */
    public static void requestNeedPermission(Activity activity) {
        // Camera, microphone, storage and fine location go in one request, so a single result
        // under code 106 covers all four.
        final int what = PermissionUtils.NeedPermission;
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionGen.needPermission(activity, what, permissions);
    }

    /**
     * 请求位置权限
     */
    public static void requestLocationPermission(Activity activity) {
        final int what = PermissionUtils.LOCATION_PERMISSION;
        // Both fine and coarse location are listed, and the Activity and Fragment overloads use
        // the same code, so one dialog case serves both.
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionGen.needPermission(activity, what, permissions);
    }

    /**
     * 请求位置权限
     */
    public static void requestLocationPermission(Fragment fragment) {
        final int what = PermissionUtils.LOCATION_PERMISSION;
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionGen.needPermission(fragment, what, permissions);
    }

    /**
     * 请求相机权限
     */
    public static void requestCameraPermission(Activity activity) {
        final int what = PermissionUtils.CAMERA_PERMISSION;
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        final String[] permissions1 = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // When the lower-cased phone brand contains one particular vendor string, RECORD_AUDIO is
        // added to camera and storage; otherwise only those two are requested.
        PermissionGen.needPermission(activity, what, DeviceInfo.getPhoneBrand().toLowerCase().contains("meizu") ? permissions1 : permissions);
    }

    /**
     * 请求相机权限
     */
    public static void requestCameraPermission(Fragment fragment) {
        final int what = PermissionUtils.CAMERA_PERMISSION;
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // No brand check is made here, so this overload always asks for camera and storage only.
        PermissionGen.needPermission(fragment, what, permissions);
    }

    /**
     * 请求存储权限
     */
    public static void requestWritePermission(Activity activity) {
        final int what = PermissionUtils.WRITE_PERMISSION;
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionGen.needPermission(activity, what, permissions);
    }

    /**
     * 请求视频权限
     */
    public static void requestVideoPermission(Activity activity) {
        final int what = PermissionUtils.VIDEO_PERMISSION;
        // Camera, storage and microphone share code 105, which the dialog titles as camera or
        // microphone.
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        PermissionGen.needPermission(activity, what, permissions);
    }

    /**
     * 请求视频权限
     */
    public static void requestVideoPermission(Fragment fragment) {
        final int what = PermissionUtils.VIDEO_PERMISSION;
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        PermissionGen.needPermission(fragment, what, permissions);
    }

    /**
     * 请求GETTASK权限
     */
    public static void requestTaskPermission(Activity activity) {
        final int what = PermissionUtils.GETTASK_PERMISSION;
        // The request uses code 102, which the dialog titles as the installed-apps
        // permission.
        final String[] permissions = {Manifest.permission.GET_TASKS};
        PermissionGen.needPermission(activity, what, permissions);
    }

    /**
     * 请求录音权限
     */
    public static void requestAudioPermission(Activity activity) {
        final int what = PermissionUtils.RECORD_AUDIO_PERMISSION;
        // Storage is requested together with the microphone, both under code 104.
        final String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionGen.needPermission(activity, what, permissions);
    }

    /**
     * 跳转到系统APPSETTING
     *
     * @param context
     */
    public static void toAppSetting(Context context) {
        // The "package:" URI names this app, so ACTION_APPLICATION_DETAILS_SETTINGS opens its own
        // details page, where the user can grant permissions by hand.
        final Uri uri = Uri.parse("package:" +context.getPackageName());
        final Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        context.startActivity(i);
    }

    /**
     * 权限未开启时弹出开启Dialog
     *
     * @param context
     */
    public static void needPermissonDialog(final Context context, int what) {
        String msg = "";
        String title = "";
        // Maps the request code back to the denied feature; NeedPermission and any unknown code
        // share the generic text that points the user to the settings screen.
        switch (what) {
            case CAMERA_PERMISSION:
                title = "摄像头或存储权限未开启";
                msg = "开启才有效";
                break;
            case VIDEO_PERMISSION:
                title = "摄像头或麦克风权限未开启";
                msg = "开启才有效";
                break;
            case WRITE_PERMISSION:
                title = "存储权限未开启";
                msg = "开启才有效";
                break;
            case GETTASK_PERMISSION:
                title = "读取已安装应用权限未开启";
                msg = "开启才有效";
                break;
            case RECORD_AUDIO_PERMISSION:
                title = "录音权限未开启";
                msg = "开启才有效";
                break;
            case LOCATION_PERMISSION:
                title = "定位权限未开启";
                msg = "开启才有效";
                break;
            case NeedPermission:
                title = "权限未开启";
                msg = "必须的权限未开启，需要您在设置界面开启";
                break;
            default:
                title = "权限未开启";
                msg = "必须的权限未开启，需要您在设置界面开启";
                break;
        }
        // The positive button sends the user to the app's settings page; the negative button is
        // given no listener of its own.
        new MyConfirmDialog(context).builder()
                .setMsg(msg)
                .setTitle(title)
                .setPositive("开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toAppSetting(context);
                    }
                })
                .setNegative(R.string.cancel, null).show();
    }

    /**
     * Returns true only if the camera opens and its parameters can be read and written back;
     * Camera.open() returns null on a device with no back camera, so the next call throws and the
     * result is false.
     */
    public static boolean isCameraCanUse(){
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Opening the camera is the real test: it throws if the camera is held elsewhere or
            // access is refused.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        }catch (Exception e){
            canUse = false;
        }

        // The camera is released whenever it was opened, even after a failed parameter round trip,
        // so the probe leaves it free for the caller.
        if(mCamera != null){
            mCamera.release();
        }
        return canUse;
    }
}
