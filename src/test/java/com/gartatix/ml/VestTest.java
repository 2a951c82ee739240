/*
 * Drives the audit-mode screens under Robolectric. Each test saves a login, launches or opens a
 * screen, then clicks and types as a user would. It then checks the screen as well as the backend
 * store (follows, topics, profile, reports, blacklist) or the NimCloud conversations. The Before
 * and After pair turns the audit flag on for each test and puts back every store switch the tests
 * change, because the store lives in a static field across tests. The helpers at the end find
 * shown fragments and texts, and make users, logins, profile visits and IM messages. Loading and
 * server calls finish asynchronously, so checks poll through AppDriver.waitFor with a timeout.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.vest.R;
import android.Manifest;
import android.app.Activity;
import android.view.MotionEvent;
import android.content.Intent;
import android.graphics.Color;

import com.gartatix.ml.ui.activity.FindPwdActivity;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.ui.activity.RegisterActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.URegisterReasonActivity;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.vest.ui.HuatiActivity;
import com.gartatix.ml.vest.ui.VConcernActivity;
import com.gartatix.ml.vest.ui.VEditTextActivity;
import com.gartatix.ml.vest.ui.VEditUserInfoActivity;
import com.gartatix.ml.vest.ui.VInputInfoActivity;
import com.gartatix.ml.vest.ui.VLoginActivity;
import com.gartatix.ml.vest.ui.VLoginPhoneActivity;
import com.gartatix.ml.vest.ui.VRegisterActivity;
import com.gartatix.ml.vest.ui.VSaveVoiceActivity;
import com.gartatix.ml.vest.ui.VSuggestActivity;
import com.gartatix.ml.vest.ui.VChatActivity;
import com.gartatix.ml.vest.ui.VFangKeActivity;
import com.gartatix.ml.vest.ui.VMainActivity;
import com.gartatix.ml.vest.ui.VUserInfoActivity;
import com.gartatix.ml.vest.ui.fragment.VestFindCityFragment;
import com.gartatix.ml.vest.ui.fragment.VestFindFragment;
import com.gartatix.ml.vest.ui.fragment.VestHotFragment;
import com.gartatix.ml.vest.ui.fragment.VestHotItemFragment2;
import com.gartatix.ml.vest.ui.fragment.VestHuaTiFragment;
import com.gartatix.ml.vest.ui.fragment.VestHuatiFragment1;
import com.gartatix.ml.vest.ui.fragment.VestMsgFragment;
import com.gartatix.ml.vest.ui.fragment.VestSystemMessageFragment;
import com.gartatix.ml.vest.ui.fragment.VestUserMessageFragment;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.util.SPUtils;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Map;

import backend.ChatApi;
import backend.Store;
import backend.VestApi;

/** The vest (audit-mode) UI's jobs VS2–VS5, VS7–VS13, from the launcher with the server's audit flag on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class VestTest extends JobTest {

    /**
     * These are the positions in rcy_tab. vestTab waits for exactly five tab children before it
     * clicks one by index.
     */
    private static final int VTAB_HOT = 0, VTAB_TOPIC = 1, VTAB_CITY = 2, VTAB_MESSAGE = 3, VTAB_MINE = 4;

    @Before
    public void auditOn() {
        // The flag is set before any launch in the test, because the launch picks the vest screens
        // from it.
        store().audit = true;
    }

    @After
    public void auditOff() {
        // The store outlives a test, so each switch a test changes is put back. topicServiceError
        // turns topics.up off. Topics added by one test would otherwise show first in a later
        // test's list, and openTopic expects its own topic first.
        store().audit = false;
        store().topics.up = true;
        store().topics.all.clear();
    }

    /** VS5: the hot users (from the app's assets); follow and unfollow reach the server; a tap opens the profile. */
    @Test
    public void hotUsersFollowAndProfile() throws Exception {
        // The returned user is the follower whose follow is checked in the store below.
        Store.User me = vestLogin();
        // The user is registered before launch so the server already knows 90001 when follow and
        // profile calls for that row arrive.
        assetUser("90001");
        VMainActivity main = launchTo(VMainActivity.class);
        VestHotFragment hot = shown(main.getSupportFragmentManager(), VestHotFragment.class);
        RecyclerView list = shown(hot.getChildFragmentManager(), VestHotItemFragment2.class).getView().findViewById(R.id.rv_recom);
        View first = row(list, 0);
        assertEquals("用户1", text(first, R.id.tv_name));
        first.findViewById(R.id.vest_follow_layout2).performClick();
        // The follow reaches the server asynchronously, so the store is polled for up to ten
        // seconds instead of read once.
        assertTrue(AppDriver.waitFor(() -> store().follows(me.userId, "90001"), 10000));
        // The icon is compared by the resource it was created from. This shows that the row itself
        // switched to the followed state.
        assertEquals(R.mipmap.vest_heart_icon, shadowOf(((ImageView) first.findViewById(R.id.vest_follow_image)).getDrawable()).getCreatedFromResId());
        // A second click on the same layout toggles back, so the store must lose the follow.
        first.findViewById(R.id.vest_follow_layout2).performClick();
        assertTrue(AppDriver.waitFor(() -> !store().follows(me.userId, "90001"), 10000));
        first.performClick();
        VUserInfoActivity profile = reach(VUserInfoActivity.class);
        // The profile fills in after a server load, so tv_id is polled until it reads ID:90001.
        assertTrue(AppDriver.waitFor(() -> "ID:90001".equals(text(profile, R.id.tv_id)), 10000));
    }

    /** VS7: a topic from the topic service, liked and commented; the comment is on the service for everyone. */
    @Test
    public void topicLikeAndComment() throws Exception {
        vestLogin();
        // The topic goes straight into the topic service's list. The returned object is the same
        // one read for comments at the end.
        VestApi.Topic topic = store().topics.add(1, "周末去哪儿", "旅行", "说说你的计划");
        HuatiActivity screen = openTopic(topic);
        assertEquals("周末去哪儿", text(screen, R.id.vest_huati_title));
        click(screen, R.id.vest_huati_dz_linear);
        // The like count is read right after the click with no wait, so the screen must update at
        // once to 1赞.
        assertEquals("1赞", text(screen, R.id.vest_huati_dz));
        type(screen, R.id.et_chat_input, "去爬山");
        click(screen, R.id.huati_comment_send);
        // The comment count is read only after the success toast, which shows after the service
        // has answered.
        assertTrue(AppDriver.waitFor(() -> toast("评论成功"), 10000));
        assertEquals("评论(1)", text(screen, R.id.vest_huati_comment_num));
        // The comment is read from the service's topic object, which proves it left the screen.
        assertEquals("去爬山", topic.topicComment.get(0).commentContent);
    }

    /** VS7 error: a comment with no text is refused and nothing reaches the topic service. */
    @Test
    public void topicCommentWithoutText() throws Exception {
        vestLogin();
        VestApi.Topic topic = store().topics.add(1, "今天吃什么", "美食", "推荐一下");
        HuatiActivity screen = openTopic(topic);
        // Send is clicked with the input still empty. The toast is checked at once, with no wait
        // for a server answer.
        click(screen, R.id.huati_comment_send);
        assertTrue(toast("评论不能为空！"));
        assertTrue(topic.topicComment.isEmpty());
    }

    /** VS7 error: the topic service answers an error: the topics page shows its error state. */
    @Test
    public void topicServiceError() throws Exception {
        vestLogin();
        // The service is set to fail before launch, so the first topics load already gets the
        // error.
        store().topics.up = false;
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_TOPIC);
        VestHuaTiFragment topics = shown(main.getSupportFragmentManager(), VestHuaTiFragment.class);
        LoadingEmptyLayout state = shown(topics.getChildFragmentManager(), VestHuatiFragment1.class).getView().findViewById(R.id.emptyLayout);
        // The empty layout inside the first topic tab must switch to its error state once the
        // failed load returns.
        assertTrue(AppDriver.waitFor(state::isError, 10000));
    }

    /** VS8: same city lists the nearby users (fujin.json); a tap opens the profile. */
    @Test
    public void sameCity() throws Exception {
        vestLogin();
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_CITY);
        VestFindFragment find = shown(main.getSupportFragmentManager(), VestFindFragment.class);
        RecyclerView list = shown(find.getChildFragmentManager(), VestFindCityFragment.class).getView().findViewById(R.id.rv_findcity);
        View first = row(list, 0);
        String name = text(first, R.id.tv_name);
        // Only non-emptiness is checked, because the names come from bundled data rather than from
        // the store.
        assertFalse(name.isEmpty());
        first.performClick();
        reach(VUserInfoActivity.class);
    }

    /** VS9: messages: a conversation another user starts while the page is open (opens the chat) and a system notice. */
    @Test
    public void messages() throws Exception {
        Store.User me = vestLogin();
        Store.User other = store().newUser();
        VMainActivity main = launchTo(VMainActivity.class);
        // The system notice is pushed after launch and before the tab opens. Its JSON message
        // field is the text the notice list must show.
        ChatApi.notice(me.userId, "{\"message\":\"欢迎来到这里\",\"type\":\"1\"}");
        vestTab(main, VTAB_MESSAGE);
        VestMsgFragment messages = shown(main.getSupportFragmentManager(), VestMsgFragment.class);
        RecyclerView users = (RecyclerView) shown(messages.getChildFragmentManager(), VestUserMessageFragment.class).getView();
        // The message is sent after the conversation list is already shown. The row appears only
        // if the open page takes in new conversations.
        sendAs(other.userId, me.userId, "你好呀");
        View conversation = row(users, 0);
        // ll_city_1 on the main activity switches the message page to its system notice list,
        // which is looked up next.
        click(main, R.id.ll_city_1);
        RecyclerView notices = (RecyclerView) shown(messages.getChildFragmentManager(), VestSystemMessageFragment.class).getView();
        assertEquals("欢迎来到这里", text(row(notices, 0), R.id.tv_system_content));
        // The conversation row was taken before the list switch, and its view is the one clicked
        // here to open the chat.
        conversation.findViewById(R.id.ll_message_info).performClick();
        VChatActivity chat = reach(VChatActivity.class);
        assertNotNull(chat);
    }

    /** VS10 error: a non-VIP user's visitors page is blurred behind the VIP offer. */
    @Test
    public void visitorsBlurredForNonVip() throws Exception {
        Store.User me = vestLogin();
        Store.User visitor = store().newUser();
        // The visit is made over HTTP with the visitor's own token, so the server has it recorded
        // before the page loads.
        visitProfile(visitor, me);
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_MINE);
        click(main, R.id.ll_myConcern);
        VFangKeActivity visitors = reach(VFangKeActivity.class);
        // The visitor's row is still filled in. The blur and ll_feng overlays checked next cover
        // it for vestLogin's user, whose isVip stays as newUser left it.
        assertEquals(visitor.nickName, text(row(visitors.findViewById(R.id.rv_concern), 0), R.id.tv_nickname));
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.blurring_view).getVisibility());
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.ll_feng).getVisibility());
    }

    /** VS2: the audit-mode login screen: consent, the agreement page, then WeChat login opens the vest main screen. */
    @Test
    public void vestWeChatLogin() throws Exception {
        // No login is saved in this test, so the vest login screen is opened directly.
        VLoginActivity login = launchTo(VLoginActivity.class);
        // tv_pos comes from the app's main R, not the vest R imported above. It accepts the
        // consent dialog that shows first.
        clickInDialog(com.gartatix.ml.R.id.tv_pos);
        click(login, R.id.tv_agreement1);
        // The agreement screen is only checked as started. The test keeps clicking the same login
        // activity object afterwards.
        reach(X5WebViewActivity.class);
        click(login, R.id.login_ll_wchat);
        reach(VMainActivity.class);
        String userId = (String) SPUtils.getParam(SPUtils.USER_ID, "");
        // The saved token must map to the saved user id in the store. This ties the login to the
        // server and not only to local state.
        assertEquals(userId, store().userOfToken((String) SPUtils.getParam(SPUtils.TOKEN, "")));
        assertEquals(2, SPUtils.getParam("logintype", 0));
    }

    /** VS3: phone + password login on the vest phone screen; its forget and register lead to the normal screens. */
    @Test
    public void vestPhonePasswordLogin() throws Exception {
        String phone = newPhone();
        // The account is made over HTTP without the UI. A code the store issued is validated
        // first, then the phone is registered with it, so the login screen meets an existing user.
        post("verificationCode/validate", "phoneNum=" + phone + "&verificationCode=" + store().issueCode(phone));
        post("register/phoneNumber", "username=" + phone + "&password=abc123&nickName=n&sex=1&icon=");
        VLoginActivity login = open(VLoginActivity.class);
        click(login, R.id.login_iv_phone);
        VLoginPhoneActivity screen = reach(VLoginPhoneActivity.class);
        // Forget and register each only have to start their screen. The test goes on using the
        // phone screen object afterwards.
        click(screen, R.id.loginphone_tv_forgetpwd);
        reach(FindPwdActivity.class);
        click(screen, R.id.loginphone_tv_register);
        reach(RegisterActivity.class);
        // The top-right label changes from 密码登录 to 验证码登录 after the click. Username and password
        // are typed after the switch.
        assertEquals("密码登录", text(screen, R.id.layout_topbar_tv_right));
        click(screen, R.id.layout_topbar_tv_right);
        assertEquals("验证码登录", text(screen, R.id.layout_topbar_tv_right));
        type(screen, R.id.loginphone_et_username, phone);
        type(screen, R.id.loginphone_et_pwd, "abc123");
        click(screen, R.id.loginphone_tv_login);
        reach(VMainActivity.class);
        // The saved user id must be the store's user for this phone, not some other account.
        assertEquals(store().byPhone(phone).userId, SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /** VS4: register on the vest screens: SMS code, then picture, name, sex and password, then the vest main screen. */
    @Test
    public void vestRegister() throws Exception {
        String phone = newPhone();
        VLoginActivity login = open(VLoginActivity.class);
        click(login, R.id.tv_register);
        VRegisterActivity register = reach(VRegisterActivity.class);
        type(register, R.id.register_et_username, phone);
        tap(register, R.id.register_tv_getcode);
        // The code typed is the one issued for this phone number.
        type(register, R.id.register_et_code, smsCode(phone));
        tap(register, R.id.register_tv_next);
        VInputInfoActivity info = reach(VInputInfoActivity.class);
        click(info, R.id.inputinfo_header);
        clickTextInDialog("从相册选择");
        // A real PNG in blue is written and passed through pick and crop. The upload ends in a
        // toast, which gets a longer wait.
        File chosen = picture("chosen.png", Color.BLUE);
        pickAndCrop(info, chosen);
        assertTrue(AppDriver.waitFor(() -> toast("上传成功"), 15000));
        type(info, R.id.inputinfo_et_nickname, "小蓝");
        click(info, R.id.inputinfo_ll_sex);
        // Choosing 男 is what makes the stored sex come out as 1, checked below.
        clickTextInDialog("男");
        type(info, R.id.inputinfo_et_pwd, "abc123");
        type(info, R.id.inputinfo_et_confirmpwd, "abc123");
        click(info, R.id.inputinfo_tv_ok);
        reach(VMainActivity.class);
        // The user is looked up by phone, which shows the whole registration reached the server
        // under that number.
        Store.User user = store().byPhone(phone);
        assertEquals("小蓝", user.nickName);
        assertEquals(1, user.sex);
        assertEquals(user.userId, SPUtils.getParam(SPUtils.USER_ID, ""));
    }

    /** VS10: the me page shows the user and who visited; its entries open feedback, terms, account deletion, settings and fans. */
    @Test
    public void mePage() throws Exception {
        Store.User me = vestLogin();
        // The name is changed on the store's user after login. The me page must show it, so it has
        // to load user info when the tab opens.
        me.nickName = "小明";
        Store.User visitor = store().newUser();
        visitProfile(visitor, me);
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_MINE);
        assertTrue(AppDriver.waitFor(() -> "小明".equals(text(main, R.id.tv_nickname)), 10000));
        assertEquals("ID:" + me.userId, text(main, R.id.vest_tv_nickID));
        // The first row of rv_findcity2 on the me page must be the visitor that visitProfile
        // recorded.
        assertEquals(visitor.nickName, text(row(main.findViewById(R.id.rv_findcity2), 0), R.id.tv_name));
        // Each entry is clicked on the main activity in turn. Only the start of each target screen
        // is checked, and there is no return to main in between.
        click(main, R.id.ll_suggest);
        reach(VSuggestActivity.class);
        click(main, R.id.ll_argument1);
        reach(X5WebViewActivity.class);
        click(main, R.id.ll_unregister);
        reach(URegisterReasonActivity.class);
        click(main, R.id.ll_setting);
        reach(SettingActivity.class);
        click(main, R.id.vest_my_fenSi);
        VConcernActivity fans = reach(VConcernActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.layout_topbar_tv_title));
    }

    /** VS11: edit the nickname from the me page: the server keeps it and the edit screen shows it. */
    @Test
    public void editNickname() throws Exception {
        Store.User me = vestLogin();
        // 非VIP不能改昵称（20053）
        me.isVip = 1;
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_MINE);
        click(main, R.id.vest_tv_editInfo);
        VEditUserInfoActivity edit = reach(VEditUserInfoActivity.class);
        click(edit, R.id.ll_nickname);
        // The edit screen starts the text editor for a result. driver.bringUp creates that
        // activity from the recorded intent, because Robolectric only records started activities.
        Intent started = startedForResult(edit);
        VEditTextActivity text = (VEditTextActivity) driver.bringUp(started);
        type(text, R.id.et_nickname, "新名字");
        click(text, R.id.layout_topbar_tv_right);
        // The test waits until the editor finishes, then reads me.nickName. This shows the new
        // name reached the store's user object.
        assertTrue(AppDriver.waitFor(text::isFinishing, 10000));
        assertEquals("新名字", me.nickName);
        // The result is delivered by hand through the shadow. The edit screen must then show the
        // name from the returned intent.
        shadowOf(edit).receiveResult(started, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        assertEquals("新名字", text(edit, R.id.tv_nickname));
    }

    /** VS11: record a voice introduction: it is uploaded to object storage and the profile names it. */
    @Test
    public void recordVoice() throws Exception {
        Store.User me = vestLogin();
        // The microphone permission is granted before the voice screen can ask for it.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_MINE);
        click(main, R.id.vest_tv_editInfo);
        VEditUserInfoActivity edit = reach(VEditUserInfoActivity.class);
        click(edit, R.id.ll_voice);
        VSaveVoiceActivity voice = (VSaveVoiceActivity) driver.bringUp(startedForResult(edit));
        View button = voice.findViewById(R.id.btn_longpress);
        // The hold runs from down to up. waitFor's condition is always false, so it runs the full
        // 2100 ms. The saved length below must then come out at 2 or more.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.waitFor(() -> false, 2100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 0, 0, 0));
        // ShadowMicrophone wrote bytes on stop, so saving has a non-empty file to upload.
        click(voice, R.id.layout_topbar_tv_right);
        assertTrue(AppDriver.waitFor(() -> toast("保存成功"), 15000));
        Map<String, Object> profile = store().profile.of(me.userId);
        String url = (String) profile.get("voiceSignature");
        // The URL must point into this backend's /miliao/audio/ storage, and the profile's
        // voiceSignatureTime holds the length.
        assertTrue(url.startsWith(AppDriver.backend.url() + "/miliao/audio/"));
        assertTrue((Integer) profile.get("voiceSignatureTime") >= 2);
        // Fetching the URL back must return bytes, which shows the upload was stored and is
        // served.
        assertTrue(get(url).length > 0);
    }

    /** VS12: a user's profile: report, block and follow reach the server; the chat opens from it. */
    @Test
    public void userProfile() throws Exception {
        Store.User me = vestLogin();
        assetUser("90001");
        // 骚扰 is the only reason the store offers, so the report is expected to carry reportIds
        // "1".
        store().profile.reportReasons.add("骚扰");
        VUserInfoActivity profile = openProfile();
        click(profile, R.id.iv_more);
        clickTextInDialog("举报");
        clickTextInDialog("骚扰");
        assertTrue(AppDriver.waitFor(() -> store().profile.reports.stream().anyMatch(r -> r.reportUserId.equals(me.userId) && r.sufferUserId.equals("90001") && r.reportIds.equals("1")), 10000));
        click(profile, R.id.iv_more);
        clickTextInDialog("拉黑");
        // Blacklist keys read blocker>blocked, the same from>to form the follows set uses.
        assertTrue(AppDriver.waitFor(() -> store().profile.blacklist.contains(me.userId + ">90001"), 10000));
        click(profile, R.id.tv_concern);
        assertTrue(AppDriver.waitFor(() -> store().follows(me.userId, "90001"), 10000));
        click(profile, R.id.ll_chat);
        reach(VChatActivity.class);
    }

    /** VS12: a visitor's profile from the me page: a retry after the server refused it shows it; follow adds one to the server's fans. */
    @Test
    public void visitorProfileRetryAndFollow() throws Exception {
        Store.User me = vestLogin();
        Store.User visitor = store().newUser();
        // Two other users follow the visitor through from>to keys, so the visitor's profile starts
        // at 2粉丝.
        store().follows.add(store().newUser().userId + ">" + visitor.userId);
        store().follows.add(store().newUser().userId + ">" + visitor.userId);
        visitProfile(visitor, me);
        // While the visitor is under review, the server refuses the profile and the toast below
        // shows. Removing the entry before retry lets the second load succeed.
        store().profile.underReview.add(visitor.userId);
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_MINE);
        row(main.findViewById(R.id.rv_findcity2), 0).performClick();
        VUserInfoActivity profile = reach(VUserInfoActivity.class);
        assertTrue(AppDriver.waitFor(() -> toast("该用户涉嫌违规，无法查看其信息"), 10000));
        store().profile.underReview.remove(visitor.userId);
        click(profile, R.id.retry_iv);
        assertTrue(AppDriver.waitFor(() -> ("ID:" + visitor.userId).equals(text(profile, R.id.tv_id)), 10000));
        // The fans count goes up on screen right at the click, from 2粉丝 to 3粉丝. The server's
        // follow is checked after that.
        assertEquals("2粉丝", text(profile, R.id.vest_fans_tv));
        click(profile, R.id.tv_concern);
        assertEquals("3粉丝", text(profile, R.id.vest_fans_tv));
        assertTrue(AppDriver.waitFor(() -> store().follows(me.userId, visitor.userId), 10000));
    }

    /** VS13 error: the other user has blocked me; my recorded voice is refused before it is sent. */
    @Test
    public void voiceToUserWhoBlockedMe() throws Exception {
        Store.User me = vestLogin();
        assetUser("90001");
        // The entry reads 90001>me, so 90001 has blocked this user. This is the reverse of
        // userProfile's block.
        store().profile.blacklist.add("90001>" + me.userId);
        VUserInfoActivity profile = openProfile();
        click(profile, R.id.ll_chat);
        VChatActivity chat = reach(VChatActivity.class);
        View hold = chat.findViewById(R.id.bt_chat_voice);
        // A 1500 ms hold on the voice button records through ShadowMicrophone. The refusal must
        // then appear as a toast, leading spaces included.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.waitFor(() -> false, 1500);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(AppDriver.waitFor(() -> toast("  已拉黑……"), 5000));
        // One more second lets any send finish. Only after that is the IM conversation checked to
        // be still empty.
        AppDriver.waitFor(() -> false, 1000);
        assertTrue(NimCloud.conversation("90001", me.userId).isEmpty());
    }

    /** VS7: the topics page loads its next page of 35 when scrolled to the end. */
    @Test
    public void topicsNextPage() throws Exception {
        vestLogin();
        // There are 36 topics, one more than the first page of 35, so exactly one topic comes with
        // the next page.
        for (int i = 1; i <= 36; i++) {
            store().topics.add(1, "话题" + i, "旅行", "内容" + i);
        }
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_TOPIC);
        VestHuaTiFragment topics = shown(main.getSupportFragmentManager(), VestHuaTiFragment.class);
        RecyclerView list = shown(topics.getChildFragmentManager(), VestHuatiFragment1.class).getView().findViewById(R.id.rv_recom);
        assertEquals("话题1", text(row(list, 0), R.id.vest_huati_title));
        assertEquals(35, list.getAdapter().getItemCount());
        // Scrolling to the last loaded row, index 34, must bring in the next page, whose only
        // item, 话题36, sits at position 35.
        list.smoothScrollToPosition(34);
        assertEquals("话题36", text(item(list, 35), R.id.vest_huati_title));
    }

    /** VS13: chat from a profile: the other user's picture opens full size (ImageActivity); the text goes through the IM to them. */
    @Test
    public void chat() throws Exception {
        Store.User me = vestLogin();
        assetUser("90001");
        File photo = picture("sent.png", Color.GREEN);
        // The builder takes the sender from NimCloud.account. The account is switched to 90001
        // only while building and restored before sending, the same way sendAs does it.
        String account = NimCloud.account;
        NimCloud.account = "90001";
        IMMessage picture = MessageBuilder.createImageMessage(me.userId, SessionTypeEnum.P2P, photo, "sent.png");
        NimCloud.account = account;
        new MsgService().sendMessage(picture, false);
        VUserInfoActivity profile = openProfile();
        click(profile, R.id.ll_chat);
        VChatActivity chat = reach(VChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        // The received picture is the first row, and tapping its image opens the full-size viewer.
        row(messages, 0).findViewById(R.id.iv_chat_img).performClick();
        reach(ImageViewerActivity.class);
        type(chat, R.id.et_chat_input, "你好，很高兴认识你");
        click(chat, R.id.bt_send_message);
        // The list is fetched once and then polled, so the wait ends only when this same list
        // gains the text and holds two messages with the picture.
        java.util.List<IMMessage> received = NimCloud.conversation("90001", me.userId);
        assertTrue(AppDriver.waitFor(() -> received.size() == 2, 10000));
        assertEquals("你好，很高兴认识你", received.get(1).getContent());
    }

    // ---- helpers ----

    /** The profile of the first hot user, opened from the hot list. */
    private VUserInfoActivity openProfile() throws Exception {
        // The caller must run assetUser("90001") first, because the wait below expects the first
        // hot row to be that user.
        VMainActivity main = launchTo(VMainActivity.class);
        VestHotFragment hot = shown(main.getSupportFragmentManager(), VestHotFragment.class);
        RecyclerView list = shown(hot.getChildFragmentManager(), VestHotItemFragment2.class).getView().findViewById(R.id.rv_recom);
        row(list, 0).performClick();
        VUserInfoActivity profile = reach(VUserInfoActivity.class);
        assertTrue(AppDriver.waitFor(() -> "ID:90001".equals(text(profile, R.id.tv_id)), 10000));
        return profile;
    }

    /**
     * Sends a form POST to the backend and fails the test on any status other than 200. It sets up
     * accounts without the UI.
     */
    private static void post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppDriver.backend.url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form is sent as given, with no URL encoding. Callers pass only digits and plain
        // words.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The given topic must be first in the topics list, which is why auditOff clears the topics
     * after each test.
     */
    private HuatiActivity openTopic(VestApi.Topic topic) throws Exception {
        VMainActivity main = launchTo(VMainActivity.class);
        vestTab(main, VTAB_TOPIC);
        VestHuaTiFragment topics = shown(main.getSupportFragmentManager(), VestHuaTiFragment.class);
        RecyclerView list = shown(topics.getChildFragmentManager(), VestHuatiFragment1.class).getView().findViewById(R.id.rv_recom);
        View first = row(list, 0);
        assertEquals(topic.title, text(first, R.id.vest_huati_title));
        first.performClick();
        return reach(HuatiActivity.class);
    }

    /** A user of the app's bundled lists, known to the server under the same id. */
    private static Store.User assetUser(String id) {
        // The user goes straight into the store's users map under the given id and gets the
        // nickname "用户" plus that id.
        Store.User u = new Store.User();
        u.userId = id;
        u.nickName = "用户" + id;
        store().users.put(id, u);
        return u;
    }

    /** Another user looks at this user's profile (as their app's userInfo/{id} does). */
    private static void visitProfile(Store.User visitor, Store.User user) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(AppDriver.backend.url() + "/userInfo/" + user.userId).openConnection();
        // The token is issued for the visitor, so the server counts the visit as the visitor's and
        // not as this user's.
        c.setRequestProperty("x-auth-token", store().issueToken(visitor));
        assertEquals(200, c.getResponseCode());
    }

    /**
     * A saved login, and what the app's start does for one (MyApplication, created before the test saved it): the IM
     * login and the auto-login event that loads the user's info.
     */
    private static Store.User vestLogin() throws Exception {
        return started(store().newUser());
    }

    /** Another account sends a text message through the IM cloud. */
    private static void sendAs(String from, String to, String text) {
        // The current account is kept so the builder can run as the sender and the test's own
        // account is restored before sending.
        String account = NimCloud.account;
        NimCloud.account = from;
        IMMessage message = MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text);
        NimCloud.account = account;
        new MsgService().sendMessage(message, false);
    }

    private static void vestTab(VMainActivity main, int index) throws Exception {
        RecyclerView tabs = main.findViewById(R.id.rcy_tab);
        // The tab list fills after layout, so the code waits for all five tabs before clicking one
        // by index. The idle call afterwards lets the switch run before callers look for the
        // fragment.
        assertTrue(AppDriver.waitFor(() -> tabs.getChildCount() == 5, 5000));
        tabs.getChildAt(index).findViewById(R.id.fl_item_menu).performClick();
        AppDriver.idle();
    }

    /** The fragment of this class in the manager, once its view is made. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> cls) throws Exception {
        // A one-element array lets the lambda hand back its match. The class must equal cls
        // exactly, not a subclass, and the fragment's view must already exist.
        Fragment[] found = new Fragment[1];
        // The simple class name is the failure message if no such fragment appears within ten
        // seconds.
        assertTrue(cls.getSimpleName(), AppDriver.waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                if (f.getClass() == cls && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }, 10000));
        return (T) found[0];
    }

    /**
     * The id must name a TextView inside v. Otherwise the cast or the null view throws.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
