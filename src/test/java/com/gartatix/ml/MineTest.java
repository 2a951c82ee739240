package com.gartatix.ml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartatix.ml.common.CatchDataUtils;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.CallSettingActivity;
import com.gartatix.ml.ui.activity.CloseUnderAgeResultActivity;
import com.gartatix.ml.ui.activity.ClosePwdUnderAgeActivity;
import com.gartatix.ml.ui.activity.FriendFindActivity;
import com.gartatix.ml.ui.activity.GradeActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity;
import com.gartatix.ml.ui.activity.PhoneCloseUnderAgeActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.SuggestActivity;
import com.gartatix.ml.ui.activity.UnderAgeSetPwdActivity;
import com.gartatix.ml.ui.activity.UnderAgeSetRePwdActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UnderAgeUtil;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.vest.ui.VConcernActivity;
import com.gartatix.ml.vest.ui.VMainActivity;
import com.gartatix.ml.vest.ui.VSuggestActivity;
import com.netease.nimlib.sdk.NimCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import backend.Store;

/** The 我的 page, follows and fans, settings, feedback, under-age mode and updates: ME2, F2, F3, ST1–ST6, ST8. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends JobTest {

    /**
     * The guest account (one per device) leaves under-age mode off for later tests. FileProvider keeps the roots it
     * worked out (under this test's files) in a static cache that outlives the test; the saved apk goes through it,
     * and later tests have their files elsewhere.
     */
    @After
    public void cleanUp() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** ME2 (and M5): the 我的 tab shows the user's data and wallet, asks the ad stand-in, and each grid cell opens its screen. */
    @Test
    public void minePage() throws Exception {
        Store.User me = savedLogin();
        // 先前登录时已存下的个人信息
        SPUtils.setParam("user_info", backend.BackendServer.GSON.toJson(me));
        me.wallet.deposit = 120;
        me.wallet.diamond = 30;
        follow(store().newUser(), me);
        store().appKeys.put("newBieGuide", "http://guide.example/");
        store().appKeys.put("wx_invite_make_money", "http://invite.example/");
        store().appKeys.put("fruitMachine", "http://game.example/");
        store().adSwitch.put("mySpace", true);
        MainActivity main;
        try {
            main = launchTo(MainActivity.class);
        } finally {
            store().adSwitch.put("mySpace", false);
        }
        mineTab(main);
        AppDriver.waitFor(() -> text(main, R.id.tv_name).equals(me.nickName)
                && text(main, R.id.tv_gold).equals("120") && text(main, R.id.tv_fans).equals("粉丝   1"), 10000);
        assertEquals(me.nickName, text(main, R.id.tv_name));
        assertEquals("120", text(main, R.id.tv_gold));
        assertEquals("粉丝   1", text(main, R.id.tv_fans));
        assertEquals("ID:" + me.userId, text(main, R.id.tv_id));
        assertEquals("30", text(main, R.id.tv_diamond));
        assertEquals("关注   0", text(main, R.id.tv_concern));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.bannerContainer)).getChildCount());

        mineGrid(main, R.mipmap.setting1);
        opened(VipListActivity.class);
        Thread.sleep(1000);
        mineGrid(main, R.mipmap.setting17);
        assertEquals("http://guide.example/", opened(X5WebViewActivity.class).getStringExtra("url"));
        mineGrid(main, R.mipmap.setting5);
        opened(BindingPhoneActivity.class);
        mineGrid(main, R.mipmap.setting14);
        opened(GradeActivity.class);
        mineGrid(main, R.mipmap.setting9);
        opened(CallSettingActivity.class);
        Thread.sleep(1000);
        mineGrid(main, R.mipmap.setting4);
        assertEquals("http://invite.example/", opened(X5WebViewActivity.class).getStringExtra("url"));
        Thread.sleep(1000);
        mineGrid(main, R.mipmap.setting2);
        assertEquals("http://game.example/", opened(X5WebViewActivity.class).getStringExtra("url"));
        mineGrid(main, R.mipmap.setting13);
        opened(SettingActivity.class);
        click(main, R.id.ll_header);
        assertEquals(me.userId, opened(MyInfoActivity.class).getStringExtra("userId"));
        click(main, R.id.iv_buygold);
        assertEquals(1, opened(MyPurseActivity.class).getIntExtra("tab", 0));
        click(main, R.id.iv_tixian);
        assertEquals(2, opened(MyPurseActivity.class).getIntExtra("tab", 0));
        click(main, R.id.iv_sign);
        assertNotNull(shown("每日签到"));
    }

    /** ST3: the 客服 cell starts the customer-service chat (its stand-in says the service can't be reached). */
    @Test
    public void customerService() throws Exception {
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting15);
        assertTrue(toast("在线客服暂不可用"));
    }

    /** ME2: the 游戏中心 cell, with no game page set on the server, says it is still being built. */
    @Test
    public void gameCentreNotSet() throws Exception {
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting2);
        assertTrue(AppDriver.waitFor(() -> toast("正在建设中"), 10000));
    }

    /** F2: 关注 and 粉丝 on the 我的 page list the users followed (with their level) and the fans; a row's call button calls. */
    @Test
    public void followsAndFans() throws Exception {
        Store.User me = savedLogin();
        Store.User friend = store().newUser();
        Store.User fan = store().newUser();
        follow(me, friend);
        follow(fan, me);
        store().credit(friend.userId, "diamond", 600, "送礼物");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        click(main, R.id.tv_concern);
        VConcernActivity follows = reach(VConcernActivity.class);
        assertEquals("我的关注", text(follows, R.id.layout_topbar_tv_title));
        RecyclerView list = follows.findViewById(R.id.rv_concern);
        View row = row(list, 0);
        assertEquals(friend.nickName, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("LV3", ((TextView) row.findViewById(R.id.tv_level)).getText().toString());
        row.findViewById(R.id.iv_call).performClick();
        assertEquals(friend.userId, opened(VideoChatActivity.class).getStringExtra("KEY_ACCOUNT"));

        click(main, R.id.tv_fans);
        VConcernActivity fans = reach(VConcernActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.layout_topbar_tv_title));
        assertEquals(fan.nickName, ((TextView) row(fans.findViewById(R.id.rv_concern), 0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** F3: following a fan back from the fans list shows in the 关注 list and in the fan's fans; unfollowing undoes it. */
    @Test
    public void followAndUnfollow() throws Exception {
        Store.User me = savedLogin();
        Store.User fan = store().newUser();
        follow(fan, me);
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        click(main, R.id.tv_fans);
        VConcernActivity fans = reach(VConcernActivity.class);
        row(fans.findViewById(R.id.rv_concern), 0).performClick();
        MyInfoActivity profile = reach(MyInfoActivity.class);
        assertTrue(AppDriver.waitFor(() -> fan.userId.equals(profileUserId(profile)), 10000));
        click(profile, R.id.iv_concern);
        assertTrue(AppDriver.waitFor(() -> toast("关注成功"), 10000));
        assertTrue(store().follows(me.userId, fan.userId));

        click(main, R.id.tv_concern);
        VConcernActivity follows = reach(VConcernActivity.class);
        assertEquals(fan.nickName, ((TextView) row(follows.findViewById(R.id.rv_concern), 0).findViewById(R.id.tv_name)).getText().toString());

        click(profile, R.id.iv_concern);
        assertTrue(AppDriver.waitFor(() -> toast("取消关注"), 10000));
        assertFalse(store().follows(me.userId, fan.userId));
    }

    /** ST1: the settings clear the image cache, switch auto-download, the notification sound and vibration, and open the terms. */
    @Test
    public void settings() throws Exception {
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting13);
        SettingActivity settings = reach(SettingActivity.class);
        click(settings, R.id.ll_cache);
        assertTrue(AppDriver.waitFor(() -> toast("清理成功"), 10000));
        click(settings, R.id.ll_download);
        assertEquals(false, SPUtils.getParam("setting_download", true));
        click(settings, R.id.ll_vocie);
        assertFalse(NimCloud.notificationConfig.ring);
        click(settings, R.id.ll_vibrate);
        assertFalse(NimCloud.notificationConfig.vibrate);
        click(settings, R.id.ll_vibrate);
        assertTrue(NimCloud.notificationConfig.vibrate);
        tap(settings, R.id.ll_argument1);
        assertEquals("服务条款", opened(X5WebViewActivity.class).getStringExtra("title"));
        tap(settings, R.id.ll_argument2);
        assertEquals("隐私政策", opened(X5WebViewActivity.class).getStringExtra("title"));
    }

    /** ST2: feedback with a screenshot, checked by an SMS code: the picture is uploaded and the server keeps the feedback. */
    @Test
    public void feedback() throws Exception {
        Store.User me = savedLogin();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SuggestActivity screen = suggestScreen();
        type(screen, R.id.et_suggest, "视频卡顿");
        type(screen, R.id.et_phone, "qq 10001");
        RecyclerView pics = screen.findViewById(R.id.rv_pic);
        row(pics, 0).findViewById(R.id.rl_add).performClick();
        AppDriver.idle();
        clickTextInDialog("从相册选择");
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("shot.png", Color.RED).getPath());
        shadowOf(screen).receiveResult(startedForResult(screen), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        AppDriver.idle();
        click(screen, R.id.tv_submit);
        String phone = newPhone();
        checkCode(phone);
        assertTrue(AppDriver.waitFor(() -> toast("提交成功"), 15000));
        assertTrue(screen.isFinishing());
        Map<String, String> opinion = store().opinions.get(store().opinions.size() - 1);
        assertEquals(me.userId, opinion.get("userId"));
        assertEquals("视频卡顿", opinion.get("des"));
        assertEquals("qq 10001,验证码确认手机号:" + phone, opinion.get("contact"));
        assertTrue(get(opinion.get("picUrl")).length > 0);
    }

    /** ST2 in the vest UI: 我的 → 意见反馈, checked by an SMS code; the server keeps it. */
    @Test
    public void vestFeedback() throws Exception {
        Store.User me = savedLogin();
        store().audit = true;
        VMainActivity main;
        try {
            main = launchTo(VMainActivity.class);
        } finally {
            store().audit = false;
        }
        RecyclerView tabs = main.findViewById(R.id.rcy_tab);
        assertTrue(AppDriver.waitFor(() -> tabs.getChildCount() == 5, 5000));
        tabs.getChildAt(4).findViewById(R.id.fl_item_menu).performClick();
        AppDriver.idle();
        click(main, R.id.ll_suggest);
        VSuggestActivity screen = reach(VSuggestActivity.class);
        type(screen, R.id.et_suggest, "希望多些话题");
        type(screen, R.id.et_phone, "13500000000");
        click(screen, R.id.tv_submit);
        String phone = newPhone();
        checkCode(phone);
        assertTrue(AppDriver.waitFor(() -> toast("提交成功"), 15000));
        Map<String, String> opinion = store().opinions.get(store().opinions.size() - 1);
        assertEquals(me.userId, opinion.get("userId"));
        assertEquals("希望多些话题", opinion.get("des"));
    }

    /** ST2 error: feedback with no text is not sent. */
    @Test
    public void feedbackWithoutText() throws Exception {
        savedLogin();
        int before = store().opinions.size();
        SuggestActivity screen = suggestScreen();
        type(screen, R.id.et_phone, "13500000000");
        click(screen, R.id.tv_submit);
        assertTrue(toast("意见建议不能为空"));
        assertNull(dialog());
        assertEquals(before, store().opinions.size());
    }

    /** ST4: under-age mode on: a four-digit password twice, the server keeps it, and the app asks for it to go on. */
    @Test
    public void underAgeModeOn() throws Exception {
        Store.User me = savedLogin();
        UnderAgeSetRePwdActivity confirm = underAgeConfirm("2468");
        UnderAgeSetPwdActivity first = (UnderAgeSetPwdActivity) driver.chain.get(driver.chain.size() - 2);
        CloseUnderAgeResultActivity result = (CloseUnderAgeResultActivity) driver.chain.get(driver.chain.size() - 3);
        click(confirm, R.id.tv_set_pwd_next);
        assertTrue(AppDriver.waitFor(confirm::isFinishing, 10000));
        assertTrue(toast("设置成功"));
        assertEquals("2468", store().minorPasswords.get(me.userId));
        assertTrue(UnderAgeUtil.getUnderAageEnabled());
        returnResult(confirm, first);
        returnResult(first, result);
        assertTrue(result.isFinishing());
        reach(ClosePwdUnderAgeActivity.class);
    }

    /** ST4 error: the two passwords differ; nothing is set. */
    @Test
    public void underAgePasswordsDiffer() throws Exception {
        Store.User me = savedLogin();
        UnderAgeSetRePwdActivity confirm = underAgeConfirm("1357");
        pin(confirm, "1358");
        click(confirm, R.id.tv_set_pwd_next);
        assertTrue(toast("两次输入密码不一致！"));
        assertFalse(confirm.isFinishing());
        assertNull(store().minorPasswords.get(me.userId));
    }

    /** ST4: delete in the second password box before any typing goes back to the first box, on both password screens. */
    @Test
    public void underAgeDeleteInEmptyBox() throws Exception {
        savedLogin();
        UnderAgeSetPwdActivity first = underAgeFirst();
        deleteInSecondBox(first);
        pin(first, "2468");
        click(first, R.id.tv_set_pwd_next);
        deleteInSecondBox(reach(UnderAgeSetRePwdActivity.class));
    }

    /** ST5: a login while under-age mode is on asks for its password; the right one turns the mode off. */
    @Test
    public void underAgeOffByPassword() throws Exception {
        String userId = guestInUnderAgeMode("4321");
        ClosePwdUnderAgeActivity screen = reach(ClosePwdUnderAgeActivity.class);
        pin(screen, "4321");
        click(screen, R.id.tv_set_pwd_next);
        assertTrue(AppDriver.waitFor(screen::isFinishing, 10000));
        assertNull(store().minorPasswords.get(userId));
        assertFalse(UnderAgeUtil.getUnderAageEnabled());
    }

    /** ST5 error: a wrong under-age password keeps the mode on and the screen up. */
    @Test
    public void wrongUnderAgePassword() throws Exception {
        String userId = guestInUnderAgeMode("4321");
        ClosePwdUnderAgeActivity screen = reach(ClosePwdUnderAgeActivity.class);
        pin(screen, "1111");
        click(screen, R.id.tv_set_pwd_next);
        assertTrue(AppDriver.waitFor(() -> toast("密码错误"), 10000));
        assertFalse(screen.isFinishing());
        assertEquals("4321", store().minorPasswords.get(userId));
    }

    /** ST6: from the password screen, a phone and its SMS code turn the mode off. */
    @Test
    public void underAgeOffByPhone() throws Exception {
        String userId = guestInUnderAgeMode("4321");
        ClosePwdUnderAgeActivity pwd = reach(ClosePwdUnderAgeActivity.class);
        click(pwd, R.id.tv_forget_pwd);
        PhoneCloseUnderAgeActivity screen = reach(PhoneCloseUnderAgeActivity.class);
        String phone = newPhone();
        type(screen, R.id.register_et_username, phone);
        tap(screen, R.id.register_tv_getcode);
        type(screen, R.id.register_et_code, smsCode(phone));
        tap(screen, R.id.register_tv_next);
        assertTrue(AppDriver.waitFor(screen::isFinishing, 10000));
        assertNull(store().minorPasswords.get(userId));
        returnResult(screen, pwd);
        assertTrue(pwd.isFinishing());
    }

    /** ST8: a newer release shows on the settings' version row; the update dialog downloads its apk and saves it. */
    @Test
    public void updateFromSettings() throws Exception {
        savedLogin();
        byte[] apk = "apk of 2.0".getBytes();
        store().releases.put("2.0", apk);
        try {
            find(updateDialog("2.0").getWindow().getDecorView(), "立即更新").performClick();
            File saved = new File(Environment.getExternalStorageDirectory(), "ml-2.0.apk");
            assertTrue(AppDriver.waitFor(() -> saved.getPath().equals(CatchDataUtils.Instance().getApkFile()), 10000));
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            store().releases.remove("2.0");
        }
    }

    /** ST8 error: a release whose apk the server no longer has is not saved as the installer. */
    @Test
    public void updateApkMissing() throws Exception {
        savedLogin();
        store().releases.put("2.1", "apk of 2.1".getBytes());
        try {
            Dialog update = updateDialog("2.1");
            store().releases.remove("2.1");
            find(update.getWindow().getDecorView(), "立即更新").performClick();
            File saved = new File(Environment.getExternalStorageDirectory(), "ml-2.1.apk");
            assertFalse(AppDriver.waitFor(() -> saved.getPath().equals(CatchDataUtils.Instance().getApkFile()), 3000));
            assertFalse(saved.exists());
        } finally {
            store().releases.remove("2.1");
        }
    }

    /** ST8 error: below the lowest allowed version, the login screen shows an update dialog that can't be put off. */
    @Test
    public void forcedUpdate() throws Exception {
        store().releases.put("2.0", "apk of 2.0".getBytes());
        store().lowestVersion = "2.0";
        try {
            LoginActivity login = launchTo(LoginActivity.class);
            assertTrue(AppDriver.waitFor(() -> shown("发现新版本 2.0") != null, 10000));
            Dialog force = shown("发现新版本 2.0");
            assertEquals(View.GONE, find(force.getWindow().getDecorView(), "以后再说").getVisibility());
            force.onBackPressed();
            assertTrue(force.isShowing());
            assertFalse(login.isFinishing());
        } finally {
            store().releases.remove("2.0");
            store().lowestVersion = "1.0";
        }
    }

    // ---- helpers ----

    private static void follow(Store.User follower, Store.User followed) {
        store().follows.add(follower.userId + ">" + followed.userId);
        store().followDates.put(follower.userId + ">" + followed.userId, System.currentTimeMillis());
    }

    /** The user whose data the profile screen has loaded (its follow button acts on it), null before. */
    private static String profileUserId(MyInfoActivity profile) {
        try {
            java.lang.reflect.Method presenter = MyInfoActivity.class.getDeclaredMethod("getPresenter");
            presenter.setAccessible(true);
            return ((com.gartatix.ml.presenter.MyInfoPresenter) presenter.invoke(profile)).getUserInfoBean().getUserId();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the app opens, which must be of this class (left unopened: it is another job's). */
    private Intent opened(Class<? extends Activity> cls) throws Exception {
        Intent next = driver.waitForStartedActivity(10000);
        assertNotNull("app did not open " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The SMS check of the feedback (CodeDialog): a code sent to the phone, then typed in. */
    private static void checkCode(String phone) throws Exception {
        Dialog code = dialog();
        ((TextView) code.findViewById(R.id.et_phone)).setText(phone);
        Thread.sleep(1000);
        clickInDialog(R.id.tv_getcode);
        ((TextView) code.findViewById(R.id.et_code)).setText(smsCode(phone));
        Thread.sleep(1000);
        clickInDialog(R.id.tv_submit);
    }

    /** From the 我的 tab, the settings' version row opens the update dialog of this release. */
    private Dialog updateDialog(String version) throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting13);
        SettingActivity settings = reach(SettingActivity.class);
        assertTrue(AppDriver.waitFor(() -> settings.findViewById(R.id.tv_version_show).getVisibility() == View.VISIBLE, 10000));
        click(settings, R.id.ll_version);
        assertTrue(AppDriver.waitFor(() -> shown("发现新版本 " + version) != null, 10000));
        return shown("发现新版本 " + version);
    }

    /** A showing dialog with this text in it. */
    private static Dialog shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** Passes a finished screen's result back to the screen that started it for one, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.idle();
    }

    private static void pin(Activity a, String pin) {
        int[] boxes = {R.id.et_pwd_1, R.id.et_pwd_2, R.id.et_pwd_3, R.id.et_pwd_4};
        for (int i = 0; i < 4; i++) {
            type(a, boxes[i], pin.substring(i, i + 1));
        }
    }

    /** The user taps the empty second box of a password screen and presses delete: the first box takes the focus. */
    private static void deleteInSecondBox(Activity a) {
        assertTrue(a.findViewById(R.id.et_pwd_2).requestFocus());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        AppDriver.idle();
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.et_pwd_1).isFocused());
    }

    private SuggestActivity suggestScreen() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting13);
        click(reach(SettingActivity.class), R.id.ll_suggest);
        return reach(SuggestActivity.class);
    }

    /** Settings → 未成年模式, up to the screen that asks for the password the first time. */
    private UnderAgeSetPwdActivity underAgeFirst() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting13);
        click(reach(SettingActivity.class), R.id.ll_start_underage);
        click(reach(CloseUnderAgeResultActivity.class), R.id.register_tv_next);
        return reach(UnderAgeSetPwdActivity.class);
    }

    /** Settings → 未成年模式 → the password typed once, up to the screen that asks for it again (typed too). */
    private UnderAgeSetRePwdActivity underAgeConfirm(String pwd) throws Exception {
        UnderAgeSetPwdActivity first = underAgeFirst();
        pin(first, pwd);
        click(first, R.id.tv_set_pwd_next);
        UnderAgeSetRePwdActivity confirm = reach(UnderAgeSetRePwdActivity.class);
        pin(confirm, pwd);
        return confirm;
    }

    /** A guest whose account has under-age mode on (set on an earlier install) logs in again: main opens. */
    private String guestInUnderAgeMode(String pwd) throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        reach(FriendFindActivity.class);
        String userId = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        store().minorPasswords.put(userId, pwd);
        login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        reach(MainActivity.class);
        return userId;
    }
}
