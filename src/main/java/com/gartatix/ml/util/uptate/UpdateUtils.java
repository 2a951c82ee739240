/*
 * Checks a backend for a newer APK through UpdateAppManager, shows an update dialog, downloads the
 * file and installs it. diyUpdate handles the optional update and can download silently on Wi-Fi,
 * while forceUpdate shows a dialog the user cannot dismiss. After a download, CatchDataUtils
 * stores the downloaded version and file path. Before downloading again, the dialogs compare that
 * stored version with the server's and install the stored file when it is not older. While a
 * dialog is open, the activity window is dimmed through chang, and it is restored when the dialog
 * is dismissed or the download finishes or fails.
 */
package com.gartatix.ml.util.uptate;

import com.gartatix.ml.api.helper.RetrofitHelper;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.gartatix.ml.bean.UptateVersione;
import com.gartatix.ml.bean.VersionBean;
import com.gartatix.ml.bean.VersionUpdateInfo;
import com.gartatix.ml.common.CatchDataUtils;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.dialog.ForceUpdateDialog;
import com.gartatix.ml.view.dialog.UpdateDialog;
import com.netease.nim.avchatkit.common.util.NetworkUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateUtils {
    /**
     * Used for permission checks, the version name, dialogs and window alpha. Only chang checks it
     * for null.
     */
    private Activity activity;

    public UpdateUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * When isIgnore is false, a found update always opens the dialog with a progress bar. When
     * true, a server-side ignore flag can suppress the update, and on Wi-Fi the APK may download
     * without any dialog.
     */
    public void diyUpdate(final boolean isIgnore) {
        // 如果是Android6.0以上，这里判断是否已经授权（因为涉及到读取/写入SD卡）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for(String str : PERMISSIONS){
                if(activity.checkSelfPermission(str)!=PackageManager.PERMISSION_GRANTED){
                    // The permission request is asynchronous, so the version check below starts
                    // without waiting for the user's answer.
                    activity.requestPermissions(PERMISSIONS,101);
                }
            }
        }

        // The installed version name is passed to the HTTP helper and logged.
        String versionName = AppUpdateUtils.getVersionName(activity);
        Log.e(versionName);
        // Downloaded APKs are written to the root of external storage.
        String APK_SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();


        // The request is a GET with no parameters against the backend's app/version path.
        StringBuilder builder = new StringBuilder(50).append(RetrofitHelper.backendUrl("https://api.sample-app.example/")).append("app/version");
        Map<String, String> params = new HashMap<>();

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil(versionName))
                //更新地址
                .setUpdateUrl(builder.toString())
                .setPost(false)
                .setParams(params)
                .setTargetPath(APK_SAVE_DIR)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {

                        Log.e(json);
                        return parseResultJson(json, isIgnore);
                    }

                    @Override
                    public void hasNewApp(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
                        // The download-on-Wi-Fi preference defaults to true when it has never been
                        // stored.
                        boolean setting_download = (boolean) SPUtils.getParam("setting_download", true);
                        if (!isIgnore) {//版本更新
                            showDiyDialog(updateApp, updateAppManager, true);
                        } else {//说明是忽略此版本跳过
                            if (setting_download && NetworkUtil.isWifi(activity)) {//检测网络空闲时 更新
                                // A stored version that is not older than the server's means this
                                // APK was already downloaded. In that case the dialog is shown so
                                // the stored file can be installed. Example: stored 1.2.0 against
                                // new 1.2.0 compares as 0, isUpdate returns false, and the dialog
                                // opens. An empty stored version makes isUpdate return true, so a
                                // download starts.
                                String apkVersion = CatchDataUtils.Instance().getApkVersion();
                                String newVersion = updateApp.getNewVersion();
                                if (!isUpdate(apkVersion, newVersion)) {//说明已经下载完成过
                                    showDiyDialog(updateApp, updateAppManager, false);
                                    return;
                                }
                                // Downloads with no progress dialog, so
                                // onInstallAppAndAppOnForeground will return true for this
                                // download.
                                showProgress(updateApp, updateAppManager, newVersion, false);

                            } else if (NetworkUtil.is3G(activity)) {//不是4G网络下载
                                showDiyDialog(updateApp, updateAppManager, true);
                            }
                        }

                    }

                    @Override
                    public void noNewApp(String error) {

                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });


    }

    /**
     * Same check flow as diyUpdate, but against version/compare-lowest, with a non-cancelable
     * ForceUpdateDialog and a progress bar on every download.
     */
    public void forceUpdate() {
        // 如果是Android6.0以上，这里判断是否已经授权（因为涉及到读取/写入SD卡）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for(String str : PERMISSIONS){
                if(activity.checkSelfPermission(str)!=PackageManager.PERMISSION_GRANTED){
                    activity.requestPermissions(PERMISSIONS,101);
                }
            }
        }

        String versionName = AppUpdateUtils.getVersionName(activity);
        Log.e(versionName);
        String APK_SAVE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();


        StringBuilder builder = new StringBuilder(50).append(RetrofitHelper.backendUrl("https://api.sample-app.example/")).append("version/compare-lowest");
        Map<String, String> params = new HashMap<>();

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil(versionName))
                //更新地址
                .setUpdateUrl(builder.toString())
                .setPost(false)
                .setParams(params)
                .setTargetPath(APK_SAVE_DIR)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.e(json);
                        // Any exception while reading versionBean, such as a null result, is
                        // caught. The bean is then returned filled only up to the setter that
                        // failed.
                        VersionBean versionBean = GsonUtil.GsonToBean(json, VersionBean.class);
                        UpdateAppBean bean = new UpdateAppBean();
                        try {
                            // The update flag is Yes only when the server reports forced updating.
                            bean.setUpdate(versionBean.isForceUpdating() ? "Yes" : "No")
                                    //（必须）是否更新Yes,No
                                    .setNewVersion(versionBean.getVersion())
                                    //（必须）新版本号，
                                    .setApkFileUrl(versionBean.getUrl())
                                    //（必须）下载地址
                                    .setUpdateLog(versionBean.getDetail())
                                    //更新日志
                                    .setConstraint(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }

                    @Override
                    public void hasNewApp(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
                        chang(0.7f);
                        String sizeTotal = updateApp.getTargetSize();
                        String detail = updateApp.getUpdateLog();

                        String tip = "";
                        // The size line is followed by two newlines, and the detail gets one more
                        // newline before it. So this tip has an extra blank line compared with
                        // showDiyDialog.
                        if (!TextUtils.isEmpty(sizeTotal)) {
                            tip = "新版本大小：" + sizeTotal + "\n\n";
                        }
                        if (!TextUtils.isEmpty(detail)) {
                            tip = tip + "\n" + detail;
                        }
                        final String newVersion = updateApp.getNewVersion();
                        ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(activity, tip, newVersion) {
                            @Override
                            public void onClickUpdate() {
                                String apkVersion = CatchDataUtils.Instance().getApkVersion();
                                // A missing or older stored APK triggers a fresh download.
                                // Otherwise the stored file is installed, and the code falls back
                                // to downloading when installApp returns false.
                                if (isUpdate(apkVersion, newVersion)) {
                                    showProgress(updateApp, updateAppManager, newVersion, true);
                                } else {
                                    if (!installApp()) {//强制安装成功 隐藏
                                        showProgress(updateApp, updateAppManager, newVersion, true);
                                    }
                                }
                            }

                        };

                        // Back presses cannot close the dialog. The dismiss listener restores full
                        // window alpha.
                        forceUpdateDialog.setCancelable(false);
                        forceUpdateDialog.onCreateDialog(Gravity.CENTER, false).show();

                        forceUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                chang(1.0f);
                            }
                        });
                    }

                    @Override
                    public void noNewApp(String error) {

                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Shared dialog for diyUpdate. isShowProgress is passed through to showProgress and decides
     * whether the download shows a progress bar.
     */
    private void showDiyDialog(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager, final boolean isShowProgress) {
        chang(0.7f);
        String sizeTotal = updateApp.getTargetSize();
        String detail = updateApp.getUpdateLog();

        String tip = "";
        if (!TextUtils.isEmpty(sizeTotal)) {
            tip = "新版本大小：" + sizeTotal + "\n\n";
        }
        if (!TextUtils.isEmpty(detail)) {
            // Unlike the forced dialog, the detail follows the size line directly.
            tip = tip + detail;
        }
        final String newVersion = updateApp.getNewVersion();
        UpdateDialog updateDialog = new UpdateDialog(activity, tip, newVersion) {
            @Override
            public void onClickUpdate() {
                String apkVersion = CatchDataUtils.Instance().getApkVersion();
                // Same choice as the forced dialog: download when the stored APK is missing or
                // older, otherwise install it and download only if installApp returns false.
                if (isUpdate(apkVersion, newVersion)) {
                    showProgress(updateApp, updateAppManager, newVersion, isShowProgress);
                } else {
                    if (!installApp()) {//强制安装成功 隐藏
                        showProgress(updateApp, updateAppManager, newVersion, isShowProgress);
                    }
                }
            }

        };

        updateDialog.setCancelable(false);
        updateDialog.onCreateDialog(Gravity.CENTER, false).show();

        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                chang(1.0f);
            }
        });
    }

    /**
     * Starts the download through updateAppManager. The callbacks drive the progress dialog,
     * restore the window and store the downloaded file's path.
     */
    private void showProgress(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager, final String newVersion, final boolean isShowProgress) {
        // 实现DownloadService.DownloadCallback这个接口，在其中做需要的业务处理
        updateAppManager.download(new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                Log.e("onStart");
                if (isShowProgress) {
                    HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
                }

            }

            @Override
            public void onProgress(float progress, long total) {
                Log.e("onProgress-" + progress);
                if (isShowProgress) {
                    // progress is multiplied by 100 and rounded, so 0.456 shows as 46.
                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                }

            }

            @Override
            public void setMax(long total) {
                Log.e("setMax-" + total);
            }

            @Override
            public boolean onFinish(File file) {
                Log.e("onFinish");
                chang(1.0f);
                // Cancel is called even when no progress dialog was opened.
                HProgressDialogUtils.cancel();
                // 返回true：代表安装交给框架自动安装
                // 返回false: 代表安装自己来实现
                return true;
            }

            @Override
            public void onError(String msg) {
                Log.e("onError");
                chang(1.0f);
                HProgressDialogUtils.cancel();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                Log.e("onInstallAppAndAppOnForeground");
                // Stores the version and path here so later calls to isUpdate and installApp can
                // reuse this file without downloading it again.
                CatchDataUtils.Instance().saveApkFile(activity, newVersion, file.getAbsolutePath());
                // Returns true only for downloads started without a progress dialog.
                if (!isShowProgress)//非强制安装
                    return true;
                return false;
            }
        });
    }

    /**
     * Sets the activity window's alpha. Dialogs call it with 0.7, and dismiss, finish and error
     * call it with 1.0. Clearing FLAG_DIM_BEHIND leaves alpha as the only dimming.
     */
    private void chang(float v) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = v; // 0.0-1.0
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns a default bean when the JSON does not parse or reports no update. Otherwise it
     * records the update in StatusUtils and posts an UptateVersione event. Both happen before the
     * ignore check, so they fire even when the update is then suppressed.
     */
    public UpdateAppBean parseResultJson(String json, boolean isIgnore) {
        UpdateAppBean bean = new UpdateAppBean();
        Gson gson = new Gson();
        VersionUpdateInfo versionUpdateInfo = null;
        try {
            versionUpdateInfo = gson.fromJson(json, VersionUpdateInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (versionUpdateInfo == null)
            return bean;
        if (!versionUpdateInfo.isHaveUpdating())
            return bean;

        StatusUtils.Instance().setHaveUpdating(versionUpdateInfo.isHaveUpdating());
        EventBus.getDefault().post(new UptateVersione(true));
        // The update is turned off only when the server marks this version ignorable and the
        // caller asked to honour that.
        if (versionUpdateInfo.isIgnore() && isIgnore) {
            versionUpdateInfo.setHaveUpdating(false);
        }
        //自定义的json协议解析
        try {
            bean.setUpdate(versionUpdateInfo.isHaveUpdating() ? "Yes" : "No")
                    //（必须）是否更新Yes,No
                    .setNewVersion(versionUpdateInfo.getNewVersion())
                    //（必须）新版本号，
                    .setApkFileUrl(versionUpdateInfo.getUrl())
                    //（必须）下载地址
                    .setUpdateLog(versionUpdateInfo.getDetail())
                    //更新日志
                    .setConstraint(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Returns false when no APK path is stored or the file no longer exists. Otherwise it returns
     * the result of AppUpdateUtils.installApp.
     */
    public boolean installApp() {
        String apkFile = CatchDataUtils.Instance().getApkFile();
        if (TextUtils.isEmpty(apkFile))
            return false;
        File file = new File(apkFile);
        if (file.exists()) {
            return AppUpdateUtils.installApp(activity, file);
        }
        return false;
    }

    /**
     * 是否有新版本
     *
     * @param newVersion 新版本
     * @return true：代表有新版本
     */
    public boolean isUpdate(String newVersion) {
        String currentVersion = AppUpdateUtils.getVersionName(activity);
        if (compareVersion(currentVersion, newVersion) == -1)
            return true;
        return false;
    }

    public boolean isUpdate(String currentVersion, String newVersion) {
        // An empty current version, such as when no APK was stored, always counts as needing an
        // update.
        if (TextUtils.isEmpty(currentVersion))
            return true;
        if (compareVersion(currentVersion, newVersion) == -1)
            return true;
        return false;
    }

    /*
      -1：version1<version2
      0：version1=version2
      1：version1>version2
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        final String R = "\\.";
        String version1Array[] = version1.split(R);
        String version2Array[] = version2.split(R);
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        // Stops at the first differing part and leaves that part's difference in diff. When all
        // shared parts match, diff stays 0.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // The shared parts are equal, so the longer version is newer only if one of its remaining
        // parts is above zero.
        if (diff == 0) {
            //判断version1中不等于0的值 如果存在 则代表版本version1新
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            // 判断version2中不等于0的值 如果存在 则代表版本version2新
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Only the sign of diff is used, so 1.5 against 1.2 returns 1 however large the gap.
            return diff > 0 ? 1 : -1;
        }
    }
}
