/*
 * Runs account tasks end to end through the app's real activities under Robolectric, against the
 * local BackendServer. Each test opens or launches a screen, acts on views by id, follows started
 * activities with reach() and waits on toasts or conditions with AppDriver.waitFor, which runs the
 * main looper while real time lets background requests finish. Results are checked on both sides:
 * the session saved through SPUtils and the server's records in store(). Accounts a test needs in
 * advance are made over plain HTTP by registerOnServer and post, without the app's screens.
 */
package com.gartatix.ml;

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
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.CertificationActivity;
import com.gartatix.ml.ui.activity.FindNearbyActivity;
import com.gartatix.ml.ui.activity.FindPwdActivity;
import com.gartatix.ml.ui.activity.FriendFindActivity;
import com.gartatix.ml.ui.activity.HostRecommendActivity;
import com.gartatix.ml.ui.activity.InputInfoActivity;
import com.gartatix.ml.ui.activity.RadarActivity;
import com.gartatix.ml.ui.activity.RegisterActivity;
import com.gartatix.ml.ui.activity.UserTypeActivity;
import com.gartatix.ml.vest.ui.VLoginActivity;
import com.gartatix.ml.vest.ui.VLoginPhoneActivity;
import com.gartatix.ml.vest.ui.VMainActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.LoginPhoneActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.URegisterReasonActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.view.certification.CertificationSelfieView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Store;

/** Account jobs A2–A16, driven through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class AccountTest extends JobTest {

    /** A2: the first login screen asks for consent; declining once warns, agreeing closes the prompt. */
    @Test
    public void privacyConsentOnFirstLoginScreen() throws Exception {
        LoginActivity login = launchTo(LoginActivity.class);
        // The consent dialog must be showing as soon as the screen is up, before any tap.
        Dialog first = dialog();
        assertNotNull(first);
        assertEquals("用户隐私政策概要", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_neg);
        // Declining does not close the prompt: a second dialog with another title replaces it, and
        // its positive button is what clears the way.
        assertEquals("温馨提示", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        clickInDialog(R.id.tv_pos);
        assertNull(dialog());
        // Agreeing leaves the login screen open rather than finishing it.
        assertFalse(login.isFinishing());
    }

    /** A4: guest login creates the device's account, saves the session and opens the guide; the next time it opens main. */
    @Test
    public void guestLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        reach(FriendFindActivity.class);
        // The saved user id must be the one the server maps the saved token to, so the stored
        // session belongs to the account just made.
        String userId = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        assertEquals(userId, store().userOfToken((String) SPUtils.getParam(SPUtils.TOKEN, "")));
        assertTrue(store().users.get(userId).nickName.startsWith("游客"));

        // A second guest login on the same device must give back the same user id, and this time
        // the app goes straight to main.
        login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        reach(MainActivity.class);
        assertEquals(userId, SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /** A3: WeChat login authorizes through UMeng, then the app's own third-party login opens the guide. */
    @Test
    public void weChatLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_wchat);
        reach(FriendFindActivity.class);
        String userId = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        assertEquals(userId, store().userOfToken((String) SPUtils.getParam(SPUtils.TOKEN, "")));
        // Same session check as the guest login: token and user id must agree with the server.
        assertEquals(2, SPUtils.getParam("logintype", 0));
    }

    /** A5: phone + password login on the phone-login screen; a wrong password shows the server's message. */
    @Test
    public void phonePasswordLogin() throws Exception {
        String phone = newPhone();
        // The account exists only on the server, made over HTTP, so the app's registration screens
        // play no part.
        registerOnServer(phone, "abc123");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_phone);
        LoginPhoneActivity screen = reach(LoginPhoneActivity.class);
        type(screen, R.id.loginphone_et_username, phone);
        type(screen, R.id.loginphone_et_pwd, "abc999");
        click(screen, R.id.loginphone_tv_login);
        // The wrong password must bring the server's message as a toast within 10 s; the screen
        // stays, so the field can be retyped.
        assertTrue(AppDriver.waitFor(() -> toast("账号或密码错误"), 10000));
        type(screen, R.id.loginphone_et_pwd, "abc123");
        click(screen, R.id.loginphone_tv_login);
        reach(MainActivity.class);
        assertEquals(store().byPhone(phone).userId, SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /** A14: log out from the settings: the session is cleared and the login screen opens. */
    @Test
    public void logOutFromSettings() throws Exception {
        // savedLogin() prepares a session before launch, so the app starts already logged in.
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        // The settings entry of the mine page is found by its icon resource, setting13.
        mineGrid(main, R.mipmap.setting13);
        SettingActivity settings = reach(SettingActivity.class);
        click(settings, R.id.tv_logout);
        clickInDialog(R.id.tv_pos);
        reach(LoginActivity.class);
        // Both session values must be emptied, not only the token.
        assertEquals("", SPUtils.getParam(SPUtils.TOKEN, ""));
        assertEquals("", SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /** A15: delete the account: the server closes it, its token stops working and the login screen opens. */
    @Test
    public void deleteAccount() throws Exception {
        savedLogin();
        // The token is read before deletion so the server can be asked afterwards whether it still
        // names a user.
        String token = (String) SPUtils.getParam(SPUtils.TOKEN, "");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting13);
        SettingActivity settings = reach(SettingActivity.class);
        click(settings, R.id.ll_unregister);
        URegisterReasonActivity reasons = reach(URegisterReasonActivity.class);
        // The first reason is chosen; the confirm dialog follows.
        row(reasons.findViewById(R.id.urreaseon_rlv), 0).performClick();
        clickInDialog(R.id.tv_pos);
        reach(LoginActivity.class);
        assertTrue(toast("注销成功！！！"));
        // Null from userOfToken means the server no longer maps this token to an account.
        assertNull(store().userOfToken(token));
        assertEquals("", SPUtils.getParam(SPUtils.TOKEN, ""));
    }

    /** A16: a session the server no longer knows: the next call answers 401, the app says so and returns to login. */
    @Test
    public void sessionExpiry() throws Exception {
        Store.User user = savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        // Tokens are revoked only after main is up, so the request made by opening the mine tab is
        // the first to be refused.
        store().revokeTokens(user.userId);
        mineTab(main);
        reach(LoginActivity.class);
        // Checked with a wait of up to 5 s, so a toast raised around the screen change still
        // counts.
        assertTrue(AppDriver.waitFor(() -> toast("登录超时，请重新登陆"), 5000));
        assertEquals("", SPUtils.getParam(SPUtils.TOKEN, ""));
    }

    /** A6: SMS-code login on the phone-login screen reached from the (audit-mode) login screen. */
    @Test
    public void smsCodeLogin() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "abc123");
        VLoginActivity login = open(VLoginActivity.class);
        // The audit-mode login screen's ids come from the vest package's R class, while the phone
        // screen reuses the app's own ids.
        click(login, com.gartatix.ml.vest.R.id.login_iv_phone);
        VLoginPhoneActivity screen = reach(VLoginPhoneActivity.class);
        type(screen, R.id.loginphone_et_username, phone);
        // The get-code tap comes first, so a code exists for smsCode(phone) to supply.
        tap(screen, R.id.login_tv_getcode);
        type(screen, R.id.loginphone_et_pwd, smsCode(phone));
        click(screen, R.id.loginphone_tv_login);
        reach(VMainActivity.class);
        assertEquals(store().byPhone(phone).userId, SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /** A7: register by phone: SMS code, then picture (uploaded to object storage), name, sex and password. */
    @Test
    public void registerByPhone() throws Exception {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = reach(RegisterActivity.class);
        type(register, R.id.register_et_username, phone);
        tap(register, R.id.register_tv_getcode);
        type(register, R.id.register_et_code, smsCode(phone));
        tap(register, R.id.register_tv_next);
        InputInfoActivity info = reach(InputInfoActivity.class);

        // the picture: the gallery hands back the chosen file, the cropper its square crop
        click(info, R.id.inputinfo_header);
        // The picture source is chosen by the row's text in the dialog.
        clickTextInDialog("从相册选择");
        File chosen = picture("chosen.png", Color.RED);
        // pickAndCrop answers the gallery and crop requests with the red picture made above.
        pickAndCrop(info, chosen);
        // The upload runs in the background; up to 15 s are allowed for its success toast.
        assertTrue(AppDriver.waitFor(() -> toast("上传成功"), 15000));

        type(info, R.id.inputinfo_et_nickname, "小红");
        click(info, R.id.inputinfo_ll_sex);
        clickTextInDialog("女");
        type(info, R.id.inputinfo_et_pwd, "abc123");
        type(info, R.id.inputinfo_et_confirmpwd, "abc123");
        click(info, R.id.inputinfo_tv_ok);
        reach(FriendFindActivity.class);

        Store.User user = store().byPhone(phone);
        assertEquals("小红", user.nickName);
        // The sex picked in the dialog must reach the server as 2.
        assertEquals(2, user.sex);
        assertEquals(user.userId, SPUtils.getParam(SPUtils.USER_ID, ""));
        // The icon must be an address under the backend's /miliao/pic/ path, and fetching it must
        // return bytes, so the picture really reached the server.
        assertTrue(user.icon.startsWith(AppDriver.backend.url() + "/miliao/pic/"));
        assertTrue(get(user.icon).length > 0);
    }

    /** A8: reset the password by SMS code; the app then logs in with the new one. */
    @Test
    public void resetPassword() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "abc123");
        // The phone-login screen is opened directly; its forgotten-password link leads to the
        // reset screen.
        LoginPhoneActivity loginPhone = open(LoginPhoneActivity.class);
        click(loginPhone, R.id.loginphone_tv_forgetpwd);
        FindPwdActivity screen = reach(FindPwdActivity.class);
        type(screen, R.id.findpwd_et_username, phone);
        tap(screen, R.id.findpwd_tv_getcode);
        type(screen, R.id.findpwd_et_code, smsCode(phone));
        type(screen, R.id.findpwd_et_pwd, "xyz789");
        tap(screen, R.id.findpwd_tv_ok);
        reach(MainActivity.class);
        assertEquals(store().byPhone(phone).userId, SPUtils.getParam(SPUtils.USER_ID, ""));
        // post() asserts HTTP 200 for a login with the new password, checked on the server without
        // the app.
        post("login/username", "username=" + phone + "&password=xyz789");
    }

    /** A9 + A10: the first-run guide: pick interest labels, see nearby hosts, greet the recommended ones. */
    @Test
    public void firstRunGuide() throws Exception {
        // Four labels are seeded so the grid has at least four rows for row(grid, 3).
        store().labels.addAll(Arrays.asList("唱歌", "旅行", "电影", "美食"));
        Store.User host = store().newUser();
        host.isHost = 1;
        // The host's name carries its user id, making it distinct enough to find in the
        // recommendation list.
        host.nickName = "主播" + host.userId;
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        FriendFindActivity labels = reach(FriendFindActivity.class);
        RecyclerView grid = labels.findViewById(R.id.ff_lable_rlv);
        row(grid, 3).performClick();
        click(labels, R.id.ff_next_btn);
        // The map screen is passed through on the way; the recommendation screen must follow it
        // with no tap from the test.
        reach(FindNearbyActivity.class);
        HostRecommendActivity recommend = reach(HostRecommendActivity.class);
        assertNotNull(find(row(recommend.findViewById(R.id.rv_host), 0), host.nickName));
        click(recommend, R.id.btn_save);
        reach(MainActivity.class);
        String me = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        // Greetings are kept as sender id, '>', receiver id; the wait allows for the request to
        // land after main is reached.
        assertTrue(AppDriver.waitFor(() -> store().greetings.contains(me + ">" + host.userId), 5000));
    }

    /** A10: Back on the map of nearby hosts leaves the guide for the main screen; the recommendation does not open after it. */
    @Test
    public void firstRunGuideBackFromMap() throws Exception {
        store().labels.addAll(Arrays.asList("唱歌", "旅行", "电影", "美食"));
        Store.User host = store().newUser();
        host.isHost = 1;
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        FriendFindActivity labels = reach(FriendFindActivity.class);
        row(labels.findViewById(R.id.ff_lable_rlv), 3).performClick();
        click(labels, R.id.ff_next_btn);
        FindNearbyActivity map = reach(FindNearbyActivity.class);
        // the host's pin on the map: the hosts have come
        ViewGroup window = (ViewGroup) map.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> {
            for (int i = 0; i < window.getChildCount(); i++) {
                View pin = window.getChildAt(i);
                if (pin.getBackground() != null && shadowOf(pin.getBackground()).getCreatedFromResId() == R.mipmap.ic_mark_orange) {
                    return true;
                }
            }
            return false;
        }, 10000));
        // Back is pressed only after a pin shows, so the case covers leaving once the hosts have
        // loaded.
        map.onBackPressed();
        reach(MainActivity.class);
        // A condition that never holds makes waitFor run the looper for the full 4 s, giving any
        // delayed start its chance.
        AppDriver.waitFor(() -> false, 4000);
        Intent next;
        // Every activity started meanwhile is drained; none may be the recommendation screen.
        while ((next = shadowOf(AppDriver.app()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent() != null && next.getComponent().getClassName().equals(HostRecommendActivity.class.getName()));
        }
    }

    /** A11: the older guide: pick liked types, the location is sent, the radar shows hosts, say hello opens main. */
    @Test
    public void typeAndRadarGuide() throws Exception {
        store().labels.addAll(Arrays.asList("温柔", "活泼", "成熟"));
        Store.User host = store().newUser();
        host.isHost = 1;
        host.icon = AppDriver.backend.url() + "/miliao/pic/h.png";
        // The last known GPS location is set before the guide starts, so the coordinate the app
        // sends is known: longitude first, as checked below.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.4);
        here.setLatitude(39.9);
        shadowOf((LocationManager) AppDriver.app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_ll_youke);
        reach(FriendFindActivity.class);
        // UserTypeActivity is opened directly once the newer guide is up; the guest session from
        // the login stays.
        UserTypeActivity types = open(UserTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rv_lebal);
        // The second row (index 1) must be saved as typeLike "2".
        row(list, 1).performClick();
        click(types, R.id.tv_next);
        RadarActivity radar = reach(RadarActivity.class);
        Store.User me = store().users.get((String) SPUtils.getParam(SPUtils.USER_ID, ""));
        assertEquals("2", me.typeLike);
        assertEquals("116.4,39.9", me.coordinate);
        // Up to 15 s for the say-hello button to become visible on the radar.
        assertTrue(AppDriver.waitFor(() -> radar.findViewById(R.id.tv_sayhello).getVisibility() == View.VISIBLE, 15000));
        click(radar, R.id.tv_sayhello);
        reach(MainActivity.class);
    }

    /** A12: bind a phone from the settings of the "我的" page: SMS code to the new number, then the server holds it. */
    @Test
    public void bindPhone() throws Exception {
        Store.User user = savedLogin();
        String phone = newPhone();
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting13);
        click(reach(SettingActivity.class), R.id.ll_bind);
        BindingPhoneActivity bind = reach(BindingPhoneActivity.class);
        type(bind, R.id.et_binding_phone, phone);
        click(bind, R.id.bt_get_verification_code);
        type(bind, R.id.et_verification_code, smsCode(phone));
        click(bind, R.id.bt_commint_binding);
        // The binding screen finishing is taken as success.
        assertTrue(AppDriver.waitFor(bind::isFinishing, 10000));
        // The server must now find the new number on the same user.
        assertEquals(user.userId, store().byPhone(phone).userId);
    }

    /** A13: real-person certification: three photos, a voice of 10 s or more, a selfie; all uploaded, then submitted. */
    @Test
    public void certification() throws Exception {
        Store.User user = savedLogin();
        // Camera, storage and microphone permissions are granted before the screen opens, so no
        // request interrupts the steps.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        CertificationActivity screen = open(CertificationActivity.class);
        click(screen, R.id.bt_certification_start);

        // step 1: three photos from the gallery
        View photos = screen.findViewById(R.id.view_post_img);
        // The add cell of the grid's first row opens the picker for a result.
        row(photos.findViewById(R.id.rcy_img), 0).findViewById(R.id.fl_add_img).performClick();
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            chosen.add(picture("photo" + i + ".png", Color.rgb(40 * i, 90, 200)).getPath());
        }
        // The picker's answer is delivered to the very intent the screen started, with the three
        // file paths under select_result.
        shadowOf(screen).receiveResult(startedForResult(screen), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        RecyclerView grid = photos.findViewById(R.id.rcy_img);
        // The grid must reach four items within 10 s once the three paths are taken in.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 4, 10000));
        photos.findViewById(R.id.bt_certification_next).performClick();
        View record = screen.findViewById(R.id.view_record);
        assertTrue(AppDriver.waitFor(() -> record.getVisibility() == View.VISIBLE, 15000));

        // step 2: hold the record button for 10 s (the shortest voice it keeps; it times by the wall clock)
        View button = record.findViewById(R.id.audio_record);
        // The touch events carry made-up times; the real 10.1 s wait between them is what the
        // recorder measures.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.waitFor(() -> false, 10100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10100, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(AppDriver.waitFor(() -> toast("保存成功"), 15000));
        record.findViewById(R.id.bt_certification_next).performClick();
        CertificationSelfieView selfie = screen.findViewById(R.id.view_selfie);
        assertEquals(View.VISIBLE, selfie.getVisibility());

        // step 3: a selfie from the camera, then submit
        selfie.findViewById(R.id.fl_add_img).performClick();
        Intent camera = startedForResult(screen);
        // The camera intent expects a file whose path is kept in default shared preferences under
        // this key; the picture is copied there before the result arrives, as a camera would write
        // it.
        String photo = PreferenceManager.getDefaultSharedPreferences(screen).getString("pl.aprilapps.easyphotopicker.last_photo", null);
        // Files.copy without options throws if the target exists, so the path must not hold a file
        // yet.
        java.nio.file.Files.copy(picture("face.png", Color.YELLOW).toPath(), new File(photo).toPath());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(AppDriver.waitFor(() -> selfie.getImgUrl() != null, 15000));
        selfie.findViewById(R.id.bt_certification_complete).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing, 10000));
        assertTrue(toast("上传认证完成"));

        // The Store.User object returned by savedLogin is read directly, so the server's record of
        // the submission is checked.
        Map<String, String> c = user.certification;
        assertNotNull(c);
        for (String k : new String[]{"firstPhoto", "secondPhoto", "thirdPhoto", "audioUrl", "facePhoto"}) {
            // Each stored URL must fetch bytes; the key is the assertion's message, so a failure
            // names the missing file.
            assertTrue(k, get(c.get(k)).length > 0);
        }
        // The stored voice length is parsed as an integer and must be at least 10, matching the
        // hold.
        assertTrue(Integer.parseInt(c.get("audioUrlTime")) >= 10);
    }

    /**
     * Makes an account without the app: a code is issued for the phone, validated with the last
     * code the store holds, then the phone is registered with a fixed nickname, sex 1 and no icon.
     */
    private static void registerOnServer(String phone, String password) throws Exception {
        store().issueCode(phone);
        post("verificationCode/validate", "phoneNum=" + phone + "&verificationCode=" + store().lastCode(phone));
        post("register/phoneNumber", "username=" + phone + "&password=" + password + "&nickName=n&sex=1&icon=");
    }

    /**
     * Sends a raw form; values are not URL-encoded, so they must hold no characters that need it.
     * getResponseCode() sends the request, and any status but 200 fails the test.
     */
    private static void post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppDriver.backend.url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }
}
