/*
 * Runs the personal settings screen: cache size and version display, switches for sound, vibration
 * and downloading, links to other screens, cache clearing and logout. initData reads the stored
 * switch values through SPUtils and sets each switch icon; a click on a switch flips the field,
 * swaps the icon and writes the new value back, and the sound and vibration switches also call
 * PhoneUtils. Cache clearing runs in MyAsyncTask on a background thread and refreshes the size
 * label afterwards. The version row is clickable only while an update is pending, first judged
 * from a local status flag and then from the server's answer.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.VersionUpdateInfo;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.UserLogoutEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.GlideCacheUtil;
import com.gartatix.ml.util.PhoneUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.uptate.UpdateUtils;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.iv_vocie)
    ImageView ivVocie;
    @BindView(R.id.ll_vocie)
    LinearLayout llVocie;
    @BindView(R.id.iv_vibrate)
    ImageView ivVibrate;
    @BindView(R.id.ll_vibrate)
    LinearLayout llVibrate;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.ll_version)
    FrameLayout llVersion;
    @BindView(R.id.tv_version_show)
    TextView tvVersionShow;
    @BindView(R.id.ll_argument1)
    LinearLayout arg1Llt;
    @BindView(R.id.ll_argument2)
    LinearLayout arg2Llt;
    @BindView(R.id.ll_purse)
    LinearLayout llPurse;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    /**
     * 0 means on (open icon) and 1 means off; mirrors the "setting_voice" preference.
     */
    private int voice = 0;
    /**
     * Same encoding as voice, stored under "setting_vibrate".
     */
    private int vibrate = 0;
    /**
     * true means on; stored as a boolean under "setting_download", unlike the two int switches.
     */
    private boolean isDowmLoad = true;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Created in setTvVersion and used by the version row's click listener.
     */
    private UpdateUtils updateUtils;

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        tvCache.setText("当前使用：" + GlideCacheUtil.getInstance().getCacheSize(this));
        tvVersion.setText("V" + VersionUtils.getVersionName(this));
        // The cast requires the stored value to be an Integer; with nothing stored the default 0
        // gives the open icon.
        voice = (int) SPUtils.getParam("setting_voice", 0);
        ivVocie.setImageResource(voice == 0 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        vibrate = (int) SPUtils.getParam("setting_vibrate", 0);
        ivVibrate.setImageResource(vibrate == 0 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        isDowmLoad = (boolean) SPUtils.getParam("setting_download", true);
        ivDownload.setImageResource(isDowmLoad ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        // Must run after the views are bound, since it registers the version row listener and
        // starts the version request.
        setTvVersion();
    }

    /**
     * Read only by the purse row click, which opens it only when TextUtil.notNull accepts it.
     */
    private String url_vip;

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("个人设置");
       String data = CommonUtil.getChannelName(this);
        // The terms and privacy rows become visible only when the channel name is non-null and
        // contains "tent"; otherwise they keep the visibility set in the layout.
        if (data != null&&data.contains("tent")) {
            arg1Llt.setVisibility(View.VISIBLE);
            arg2Llt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.ll_cache,
            R.id.ll_suggest, R.id.ll_bind, R.id.ll_start_underage,
            R.id.ll_download, R.id.ll_vocie, R.id.ll_vibrate, R.id.ll_argument1, R.id.ll_argument2, R.id.ll_unregister, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.ll_cache:
                // A new task is made on each click because an AsyncTask instance can be executed
                // only once.
                AsyncTask<Void, Void, Void> task = new MyAsyncTask(this);
                task.execute();
                break;
            case R.id.ll_suggest:
                SuggestActivity.start(this);
                break;
            case R.id.ll_bind:
                BindingPhoneActivity.start(this);
                break;
            case R.id.ll_start_underage:
                CloseUnderAgeResultActivity.startActivity(this,1);
                break;
            case R.id.ll_download:
                // Each branch updates field, icon and stored value together so the screen and the
                // saved setting never disagree.
                if (isDowmLoad) {
                    isDowmLoad = false;
                    ivDownload.setImageResource(R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_download", isDowmLoad);
                } else {
                    isDowmLoad = true;
                    ivDownload.setImageResource(R.mipmap.slidebtn_open);
                    SPUtils.setParam("setting_download", isDowmLoad);
                }
                break;
            case R.id.ll_vocie:
                // Turning sound off goes 0 to 1 with the close icon, then PhoneUtils applies it;
                // the else branch reverses all three.
                if (voice == 0) {
                    voice = 1;
                    ivVocie.setImageResource(R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_voice", voice);
                    PhoneUtils.closeVoice(this);
                } else {
                    voice = 0;
                    ivVocie.setImageResource(R.mipmap.slidebtn_open);
                    SPUtils.setParam("setting_voice", voice);
                    PhoneUtils.startVoice(this);
                }
                break;
            case R.id.ll_vibrate:
                // Same pattern as sound: 0 to 1 turns vibration off, 1 to 0 turns it back on.
                if (vibrate == 0) {
                    vibrate = 1;
                    ivVibrate.setImageResource(R.mipmap.slidebtn_close);
                    SPUtils.setParam("setting_vibrate", vibrate);
                    PhoneUtils.closeVibrate(this);
                } else {
                    vibrate = 0;
                    ivVibrate.setImageResource(R.mipmap.slidebtn_open);
                    SPUtils.setParam("setting_vibrate", vibrate);
                    PhoneUtils.startVibrate(this);
                }
                break;
            case R.id.ll_argument1:
                // Both the terms and privacy rows open the same page with the application name as
                // a query parameter; only the screen title differs.
                X5WebViewActivity.start(this, "http://app.example/yonghu/index.html?title="+ CommonUtil.getApplicationName(this), "服务条款");
                break;
            case R.id.ll_argument2:
                X5WebViewActivity.start(this, "http://app.example/yonghu/index.html?title="+CommonUtil.getApplicationName(this), "隐私政策");
                break;
            case R.id.ll_unregister:
                URegisterReasonActivity.start(this);
                break;
            case R.id.tv_logout:

                MyConfirmDialog myConfirmDialog = new MyConfirmDialog(this);
                myConfirmDialog.builder().setTitle("是否退出登录").setPositive("退出登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts a UserLogoutEvent; the logout itself is done by whatever
                        // subscribes to that event.
                        EventBus.getDefault().post(new UserLogoutEvent(true));
                    }
                }).setNegative("取消", null).show();

                break;
        }
    }

    /**
     * A separate handler for the purse row, with no View argument, kept apart from the switch
     * above.
     */
    @OnClick(R.id.ll_purse)
    public void onViewClicked() {
        if (TextUtil.notNull(url_vip)) {
            X5WebViewActivity.start(this, url_vip);
        }
    }

    /**
     * Static with a WeakReference so a clear that is still running does not keep a closed activity
     * in memory.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<SettingActivity> activityWeakReference;

        MyAsyncTask(SettingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        //在后台执行，运行在子线程中，可以执行耗时操作
        @Override
        protected Void doInBackground(Void... voids) {
            SettingActivity activity = activityWeakReference.get();
            if (activity == null) {
                return null;
            }
            // Glide requires its disk cache to be cleared off the main thread, which is why this
            // is in doInBackground.
            Glide.get(activity).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SettingActivity activity = activityWeakReference.get();
            // Skips the toast and label update if the activity was collected or is finishing by
            // the time the clear completes.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            ToastUtils.showToast(activity, "清理成功");

            activity.tvCache.setText("当前使用：" + GlideCacheUtil.getInstance().getCacheSize(activity));
        }
    }

    private void setTvVersion() {

        // Shows the locally known update state at once; the server response below may then change
        // it.
        showVersion(StatusUtils.Instance().isHaveUpdating());
        updateUtils = new UpdateUtils(this);
        llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUtils.diyUpdate(false);
            }
        });
        OkgoRequest.getVersion(new ResultGsonCallback<VersionUpdateInfo>(VersionUpdateInfo.class) {
            @Override
            public void onResultObject(VersionUpdateInfo result) {
                showVersion(result.isHaveUpdating());
            }
        });
    }

    private void showVersion(boolean isHaveUpdating) {
        // Disabling the row when no update is pending makes its click listener unreachable.
        if (isHaveUpdating) {
            tvVersionShow.setVisibility(View.VISIBLE);
            llVersion.setEnabled(true);
        } else {
            tvVersionShow.setVisibility(View.GONE);
            llVersion.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the settings screen when a screen started with request code 100 returns
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }
}
