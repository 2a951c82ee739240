/*
 * Splash screen that decides where the app goes after launch. onCreate drops a duplicate launcher
 * instance, then initData starts a switch request (loadAd, whose completion also triggers the
 * runtime permission request) and a version request whose callback sets isWhite and caches it.
 * Only that version request's onAfter posts jumpRunnable, 1.5 seconds later. startJump then reads
 * isWhite to choose between the V-prefixed screens and MainActivity/LoginActivity, and finishes
 * the splash. onDestroy clears and nulls the handler so a pending jump cannot run after the
 * activity is gone.
 */
package com.gartatix.ml.vest.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.StatusBarUtil2;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.bean.VersionBean;
import com.gartatix.ml.vest.util.CityUtil;
import com.gartatix.ml.vest.util.VestActivityStack;
import com.netease.nim.avchatkit.AVChatProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VSpActivity extends Activity {

    private static final int REQUEST_PHONE_STATE = 100;

    /**
     * Created during construction on the main thread, so it binds to the main looper and
     * jumpRunnable runs on the UI thread. It is set to null in onDestroy, which is why every use
     * checks it for null first.
     */
    Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can remove exactly this callback and initData's onAfter can
     * post it.
     */
    Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            startJump();
        }
    };
    /**
     * Defaults to false. It is set from the version response's isIsAudit on success, or from the
     * cached "__whilte__" preference on failure. Only startJump reads it to pick the next screen.
     */
    boolean isWhite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不是任务栈根且由启动器再次打开时直接关闭
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Returning here also skips the layout, the VestActivityStack registration and
                // both network requests, so the running task is left untouched.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        StatusUtils.Instance().setCanPush(true);
        StatusBarUtil2.setTranslucentForImageView(this, 0, null);
        setContentView(R.layout.vest_layout_splash);

        // Paired with unRegisterActivity in onDestroy; the two calls must stay balanced.
        VestActivityStack.registerActivity(this);

        initData();

        // initData already wrote the same false value to "isnowifiplay", so the order of these two
        // writes does not matter.
        SPUtils.setParam("isnowifiplay", false);
    }

    private void initData() {

        //预加载城市信息
        CityUtil.getCity(this);
        SPUtils.setParam("isnowifiplay", false);

        // Both loadAd and the version request below are asynchronous, so their callbacks can
        // arrive in either order.
        loadAd();

        // This is the only place the jump is scheduled, from onAfter, so navigation depends on
        // this request reaching its onAfter callback.
        ApiManager.getVersion(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                VersionBean bean = GsonUtil.GsonToBean(result, VersionBean.class);
                // The audit flag is also committed to the "w_config" file so that a later failed
                // request can fall back to the last known value.
                isWhite = bean.isIsAudit();
                SPUtils.setParam("forceupdate", bean.isForceUpdating());
                SPUtils.setParam("isGameHall", bean.isGameHall());

                SharedPreferences p = getSharedPreferences("w_config", MODE_PRIVATE);
                // commit() writes synchronously and returns only after the value is stored.
                p.edit().putBoolean("__whilte__", isWhite).commit();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // The cached value from the last successful response wins. True is used only when
                // nothing has been stored yet: if the last success stored false, isWhite becomes
                // false; on a fresh install it is true.
                isWhite = true;
                SharedPreferences p = getSharedPreferences("w_config", MODE_PRIVATE);
                isWhite = p.getBoolean("__whilte__", true);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // The handler is null once onDestroy has run, so a response arriving after
                // destruction schedules nothing. The 1500 ms delay counts from the end of the
                // request, not from onCreate.
                if (handler != null) {
                    handler.postDelayed(jumpRunnable, 1500);
                }
            }
        });


    }

    /**
     * Fetches feature switches on an IO thread and handles them on the main thread, then requests
     * permissions once that call finishes. It also fetches the version again into the shared bean
     * type and writes the same two update flags as initData, so whichever response is handled last
     * decides those values.
     */
    private void loadAd() {
        ApiManager.getAdSwitch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<>(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only keys present in the JSON are written; a missing key keeps its
                            // previously stored value. If any getBoolean throws, for example on a
                            // non-boolean "community", the catch ends parsing and the later keys
                            // are not written.
                            if (jsonObject.has("thirdParty")) {//adthird
                                SPUtils.setParam("adthird", jsonObject.getBoolean("thirdParty"));
                            }

                            // "adsplash" is stored as false whenever "openScreen" exists, whatever
                            // that key's value is.
                            if (jsonObject.has("openScreen")) {//adsplash
                                SPUtils.setParam("adsplash", false);
                            }

                            if (jsonObject.has("community")) {//addynamic
                                SPUtils.setParam("addynamic", jsonObject.getBoolean("community"));
                            }

                            if (jsonObject.has("mySpace")) {//admy
                                SPUtils.setParam("admy", jsonObject.getBoolean("mySpace"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onAfter() {
                        // Runs after the switch request completes. Runtime permissions only exist
                        // from API 23, and checkAndRequestPermission is marked for that level.
                        if (Build.VERSION.SDK_INT >= 23) {
                            checkAndRequestPermission();
                        }
                    }
                }));

        ApiManager.initConfigValue();
        // This callback neither touches isWhite nor schedules navigation; it only updates
        // forceupdate and isGameHall.
        com.gartatix.ml.api.ApiManager.getVersion(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                com.gartatix.ml.bean.VersionBean bean = GsonUtil.GsonToBean(result, com.gartatix.ml.bean.VersionBean.class);
                SPUtils.setParam("forceupdate", bean.isForceUpdating());
                SPUtils.setParam("isGameHall", bean.isGameHall());
            }

            @Override
            public void onFailed(int errCode, String msg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }


    private void startJump() {
        // The activity may already be finishing by the time the delay ends, for example after
        // onRequestPermissionsResult finished it, and then no next screen is started.
        if (isFinishing()) return;
        // The effect is setAVChatting(isWhite). The outcomes are: logged in and white goes to
        // VMainActivity; logged in and not white goes to MainActivity; logged out goes to
        // VLoginActivity or LoginActivity with the same flag.
        if (isWhite) {//等于true显示体验版
            AVChatProfile.getInstance().setAVChatting(true);
        } else {
            AVChatProfile.getInstance().setAVChatting(false);
        }
        //跳转
        //如果已登录，跳转到主界面
        //未登录，跳转到登录界面
        if (UserUtils.isUserLogin()) {
            startActivity(new Intent(this, isWhite ? VMainActivity.class : MainActivity.class));
        } else {
            if (isWhite) {
                VLoginActivity.start(this, true);
            } else {
                LoginActivity.start(this, true);
            }

        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VestActivityStack.unRegisterActivity(this);
        if (handler != null) {
            // removeCallbacksAndMessages(null) already drops every pending post, including
            // jumpRunnable. Nulling the handler then stops initData's onAfter from posting the
            // jump later.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(jumpRunnable);
            jumpRunnable = null;
            handler = null;
        }
    }


    //6.0以上申请权限
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted and asks for them in one request with code
        // 1024. If all three are already granted, nothing is requested and
        // onRequestPermissionsResult is not called. For example, with phone state granted and
        // storage and location missing, a two-element array is requested.
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() != 0) {
            String[] request = new String[lackedPermission.size()];
            lackedPermission.toArray(request);
            requestPermissions(request, 1024);
        }
    }

    /**
     * Returns true for an empty results array, because the loop never finds a denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, shows the toast, opens this package's
        // system settings page and finishes. For example, results [GRANTED, DENIED] give false and
        // lead to settings, after which startJump sees isFinishing and does nothing.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(localIntent);
            finish();
        }
    }

}
