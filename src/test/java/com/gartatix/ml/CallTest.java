/*
 * Exercises calling through the app's real screens. Each test seeds users and prices in the shared
 * backend store, launches to a screen, accepts the price prompts, and then checks both what the
 * screens show and what the store recorded. The current chat id shows whether a call is placed
 * (non-zero) or ended (zero), and accept2 or callFrom play the other phone's side. The wallet
 * checks follow one price rule: the caller pays the host's per-minute price in coins, and the host
 * gets half of it as diamonds.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.CallSettingActivity;
import com.gartatix.ml.ui.activity.CallSettingDetailActivity;
import com.gartatix.ml.ui.activity.CommentImpressionActivity;
import com.gartatix.ml.ui.activity.HangupActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.VAChatActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.CallApi;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Call jobs K1–K9, driven through the app's own screens against the backend and call stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class CallTest extends JobTest {

    /** K1: from a followed host's profile, the pre-checks pass and the video call is placed to the host. */
    @Test
    public void outgoingVideoCall() throws Exception {
        Store.User host = host();
        Store.User me = caller(300);
        VideoChatActivity call = callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        assertEquals("请享受本次神秘视频之旅吧，不要挂机哦！", text(call, R.id.tv_va_call_status));
        // A non-zero current chat id is the sign that the app placed the call.
        assertTrue(AppDriver.waitFor(() -> AVChatManager.getInstance().getCurrentChatId() != 0, 5000));
        // The balance shown while the call rings is the full 300, because nothing is billed before
        // the host accepts.
        assertTrue(AppDriver.waitFor(() -> "300".equals(text(call, R.id.tv_va_gold)), 5000));
    }

    /** K1 from 免费抢聊 (VIP area): a VIP user calls a host of the hotline through CallPhoneUtils' checks. */
    @Test
    public void outgoingCallFromGrabChat() throws Exception {
        Store.User host = host();
        Store.User me = savedLogin();
        // VIP and coins are set before cached(), which serialises the profile as it is at that
        // moment; later changes would not reach the saved copy.
        me.isVip = 1;
        me.wallet.deposit = 300;
        cached(me);
        hotline(host).performClick();
        reach(VideoChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> AVChatManager.getInstance().getCurrentChatId() != 0, 5000));
    }

    /** K1's VIP gate: a user without VIP who calls a free host of the hotline is asked to become VIP. */
    @Test
    public void grabChatNeedsVip() throws Exception {
        Store.User host = host();
        // A video price of "0" makes this a free host of the hotline, the case where the VIP gate
        // applies.
        host.videoPrice = "0";
        caller(300);
        hotline(host).performClick();
        AppDriver.idle();
        MainActivity main = (MainActivity) driver.current();
        // The refusal may be drawn in the main window or in a dialog, so both are searched.
        assertTrue(AppDriver.waitFor(() -> find(main.getWindow().getDecorView(), "您当前为非VIP用户，暂时无法接通") != null
                || (dialog() != null && find(dialog().getWindow().getDecorView(), "您当前为非VIP用户，暂时无法接通") != null), 5000));
        // No activity was started, so the call screen never opened.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    /** K2: the voice call goes the same way, priced with the host's voice price. */
    @Test
    public void outgoingVoiceCall() throws Exception {
        Store.User host = host();
        caller(300);
        VAChatActivity call = callFromProfile(host, R.id.info_voice_img, VAChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> AVChatManager.getInstance().getCurrentChatId() != 0, 5000));
        // The voice screen fills in the host's name asynchronously, hence the longer wait.
        assertTrue(AppDriver.waitFor(() -> host.nickName.equals(text(call, R.id.tv_va_call_name)), 10000));
    }

    /** K4, K8: the host accepts; each minute is billed to the caller's coins and the host's diamonds; the caller rates the host. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void billingAndRating() throws Exception {
        // The rating screen's first label comes from this entry; its selection is what the
        // impression later records as "1".
        store().labels.add("温柔");
        Store.User host = host();
        Store.User me = caller(300);
        VideoChatActivity call = callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        hostAccepts();
        // One minute at 60 coins: the caller goes from 300 to 240, and the host's diamonds get
        // half, 30.
        assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 240, 10000));
        assertEquals(30, host.wallet.diamond);
        assertTrue(AppDriver.waitFor(() -> "240".equals(text(call, R.id.tv_va_gold)), 5000));
        // The timer reaching 00:03 shows the call stayed connected after the first charge.
        assertTrue(AppDriver.waitFor(() -> "00:03".equals(text(call, R.id.tv_va_call_time)), 10000));

        // Hanging up on the caller's side leads to the rating screen, which shows the single
        // billed minute as 60 寻币.
        click(call, R.id.ll_va_reject);
        CommentImpressionActivity rate = reach(CommentImpressionActivity.class);
        assertTrue(AppDriver.waitFor(() -> "60 寻币".equals(text(rate, R.id.tv_call_money)), 10000));
        assertTrue(text(rate, R.id.tv_call_duration).startsWith("通话时长 00:0"));
        // Opening the earnings detail starts another screen; the test keeps using the rating
        // screen it already holds.
        click(rate, R.id.tv_start_info);
        reach(com.gartatix.ml.ui.activity.EnergyDetailedActivity.class);
        ((RatingBar) rate.findViewById(R.id.cp_ratingbar)).setRating(4);
        RecyclerView labels = rate.findViewById(R.id.label_rlv);
        // The first label is selected by default, so committing without touching the list still
        // sends it.
        assertTrue(row(labels, 0).isSelected());
        click(rate, R.id.bt_commit_comment);
        // The impression is written by the commit's request, so the store is polled rather than
        // read at once.
        assertTrue(AppDriver.waitFor(() -> !store().calls.impressions.isEmpty(), 5000));
        CallApi.Impression i = store().calls.impressions.get(0);
        assertEquals(host.userId, i.hostId);
        assertEquals(4, i.starTotal);
        assertEquals("1", i.label);
    }

    /** K3, K7: a call reaches the host's app, who accepts and hangs up; the host sees what the call earned. */
    @Test
    public void incomingCallAndSummary() throws Exception {
        Store.User caller = store().newUser();
        caller.wallet.deposit = 300;
        Store.User host = savedLogin();
        host.isHost = 1;
        host.videoPrice = "60";
        hosts.add(cached(host));
        launchTo(MainActivity.class);
        // callFrom plays the caller's phone: it rings this install and returns the chat id that
        // the answered call must carry.
        long chatId = AVChatManager.getInstance().callFrom(caller.userId, AVChatType.VIDEO, null);
        VideoChatActivity call = reach(VideoChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> "邀请你进行视频通话...".equals(text(call, R.id.tv_va_call_status)), 5000));
        // While the call rings, the backend already lists the host as busy; the end of the test
        // checks that this is cleared after hang-up.
        assertTrue(AppDriver.waitFor(() -> store().calls.busy.contains(host.userId), 5000));
        click(call, R.id.ll_va_answer);
        assertTrue(AppDriver.waitFor(() -> AVChatManager.getInstance().getCurrentChatId() == chatId, 5000));
        // One connected call is counted under the host id plus ":1" once the host answers.
        assertTrue(AppDriver.waitFor(() -> store().calls.callSums.getOrDefault(host.userId + ":1", 0) == 1, 5000));
        assertTrue(AppDriver.waitFor(() -> "00:03".equals(text(call, R.id.tv_va_call_time)), 10000));

        click(call, R.id.ll_va_reject);
        HangupActivity summary = reach(HangupActivity.class);
        assertTrue(text(summary, R.id.tv_call_duration).contains("00:0"));
        // The summary's earnings are half of the 60-coin minute, 30.
        assertTrue(text(summary, R.id.tv_call_money).contains("30"));
        assertTrue(AppDriver.waitFor(() -> !store().calls.busy.contains(host.userId), 5000));
    }

    /**
     * K5: in the call, the host's cover plays while it rings, a quick text fills the message box, a host command is
     * paid for (20063 → buy coins), the camera switches and a beauty level is kept.
     */
    @Test
    public void inCallExtras() throws Exception {
        // a phone with a front and a back camera
        for (int facing : new int[]{android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT, android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK}) {
            // Robolectric reports no cameras unless they are added, and the camera switch needs
            // both a front and a back one.
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = facing;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, info);
        }
        Store.User host = host();
        Store.User me = caller(300);
        store().calls.quickTexts.add("你好呀");
        // The cover URL points at the backend, so the app fetches it like any server file.
        store().calls.videoCovers.put(host.userId, AppDriver.backend.url() + "/miliao/cover-" + host.userId + ".mp4");
        CallApi.Command wave = command(50);
        CallApi.Command dance = command(5000);
        VideoChatActivity call = callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        android.widget.VideoView cover = call.findViewById(R.id.cover_videoview);
        // The cover plays while the call rings, before hostAccepts() below.
        assertTrue(AppDriver.waitFor(() -> store().calls.videoCovers.get(host.userId).equals(shadowOf(cover).getVideoPath()), 5000));
        hostAccepts();
        assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 240, 10000));

        // The quick text is found by its text inside the message area, since it is a row built
        // from the store's list.
        View quick = find(call.findViewById(R.id.item_msg_layout), "你好呀");
        assertNotNull(quick);
        quick.performClick();
        assertEquals("你好呀", text(call, R.id.ed_msg));

        // The command menu only fills once its adapter is set from the server's list.
        assertTrue(AppDriver.waitFor(() -> ((RecyclerView) call.findViewById(R.id.view_command_sml)).getAdapter() != null, 5000));
        sendCommand(call, wave);
        assertTrue(AppDriver.waitFor(() -> store().calls.commandsSent.size() == 1, 5000));
        // The 50-coin command comes after the first minute: the caller goes from 240 to 190, and
        // the host's diamonds go from 30 to 30 + 25.
        assertEquals(190, me.wallet.deposit);
        assertEquals(30 + 25, host.wallet.diamond);
        // 5000 coins is more than the 190 left, so the buy-coins dialog opens and nothing is sent;
        // the count stays 1.
        sendCommand(call, dance);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_buy) != null, 5000));
        assertEquals(1, store().calls.commandsSent.size());
        // The dialog is dismissed so that dialog() below finds the beauty dialog and not this one.
        dialog().dismiss();

        click(call, R.id.ivConvertCamera);
        assertEquals("后置摄像头", text(call, R.id.tv_convert_camera));
        click(call, R.id.iv_beauty);
        android.app.Dialog beauty = dialog();
        assertNotNull(beauty);
        beauty.findViewById(R.id.rb_buffing).performClick();
        AppDriver.idle();
        RecyclerView levels = beauty.findViewById(R.id.rcy_buffing);
        // Picking the second level row stores 1 under "buffing"; if nothing were stored, getParam
        // would return the default 3 and the check would fail.
        row(levels, 1).findViewById(R.id.cb_buffing).performClick();
        assertEquals(1, com.gartatix.ml.util.SPUtils.getParam("buffing", 3));
    }

    /** K6: with checks switched on, the call's snapshots go to the object storage under miliao/CHECK/ and to picCheck. */
    @Test
    public void moderationSnapshots() throws Exception {
        // The switch value 1 turns snapshot checks on; the JSON is the app key's value as the
        // backend serves it.
        store().appKeys.put("picCheckParameter", "{\"picCheckSwitch\":1,\"picCheanTime\":5}");
        Store.User host = host();
        Store.User me = caller(300);
        callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        // The chat id is taken before the host accepts, because it is the id the snapshot report
        // must carry.
        long chatId = AVChatManager.getInstance().getCurrentChatId();
        hostAccepts();
        assertTrue(AppDriver.waitFor(() -> !store().calls.picChecks.isEmpty(), 15000));
        CallApi.PicCheck check = store().calls.picChecks.get(0);
        assertEquals(String.valueOf(chatId), check.cid);
        assertEquals(me.userId, check.userId);
        assertTrue(check.picUrl, check.picUrl.contains("miliao/CHECK/"));
        // Fetching the URL back proves the image was stored, not only reported.
        assertTrue(get(check.picUrl).length > 0);
    }

    /** K3 in the background: a call that comes while the app is hidden opens when the user comes back to it. */
    @Test
    public void incomingCallInTheBackground() throws Exception {
        Store.User caller = store().newUser();
        Store.User host = savedLogin();
        host.isHost = 1;
        hosts.add(cached(host));
        MainActivity main = launchTo(MainActivity.class);
        // hide() puts the app in the background before the call arrives.
        hide();
        AVChatManager.getInstance().callFrom(caller.userId, AVChatType.VIDEO, null);
        // A condition that never holds turns waitFor into a plain one-second pause, long enough
        // for a wrongly started screen to show.
        AppDriver.waitFor(() -> false, 1000);
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

        // A bare Instrumentation drives the restart, start and resume callbacks, as when the user
        // returns to the app; the pending call opens on resume.
        android.app.Instrumentation os = new android.app.Instrumentation();
        os.callActivityOnRestart(main);
        os.callActivityOnStart(main);
        os.callActivityOnResume(main);
        VideoChatActivity call = reach(VideoChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> "邀请你进行视频通话...".equals(text(call, R.id.tv_va_call_status)), 5000));
    }

    /** K3, K7 for voice: the voice call reaches the host's app; the caller's app pays the minute, the host sees what it earned. */
    @Test
    public void incomingVoiceCall() throws Exception {
        Store.User caller = store().newUser();
        caller.wallet.deposit = 300;
        Store.User host = savedLogin();
        host.isHost = 1;
        host.chatPrice = "30";
        hosts.add(cached(host));
        launchTo(MainActivity.class);
        // An audio call is priced with the host's chatPrice of 30.
        long chatId = AVChatManager.getInstance().callFrom(caller.userId, AVChatType.AUDIO, null);
        VAChatActivity call = reach(VAChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> caller.nickName.equals(text(call, R.id.tv_va_call_name)), 5000));
        assertEquals("邀请你语音通话...", text(call, R.id.tv_va_call_status));
        click(call, R.id.ll_va_answer);
        assertTrue(AppDriver.waitFor(() -> "00:02".equals(text(call, R.id.tv_va_call_time)), 10000));
        // The host's app takes nothing from the caller: the caller's wallet is still 300 while the
        // call runs.
        assertEquals(300, caller.wallet.deposit);

        click(call, R.id.tv_hungup);
        HangupActivity summary = reach(HangupActivity.class);
        // Half of the 30-coin minute, 15, is what the host sees.
        assertTrue(text(summary, R.id.tv_call_money).contains("15"));
        // Hanging up clears the current chat id to 0.
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    /** K9: the host turns video calls off and picks a video price; the price is what callers then pay. */
    @Test
    public void callSettings() throws Exception {
        Store.User host = savedLogin();
        hosts.add(host);
        host.isHost = 1;
        host.isCertificationHost = 1;
        host.videoPrice = "20";
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting9);
        CallSettingActivity settings = reach(CallSettingActivity.class);
        // The shown price comes from the store's videoPrice of "20".
        assertTrue(AppDriver.waitFor(() -> "20金币/分钟".equals(text(settings, R.id.tv_videoprice)), 5000));
        click(settings, R.id.ll_isvideo);
        // Tapping the video switch once turns video off, stored as isVideo 2, the value
        // hostTurnedVideoOff() starts from.
        assertTrue(AppDriver.waitFor(() -> host.isVideo == 2, 5000));

        click(settings, R.id.ll_video);
        CallSettingDetailActivity detail = reach(CallSettingDetailActivity.class);
        RecyclerView prices = detail.findViewById(R.id.rv);
        assertEquals("40寻币/分钟（成功接通5人以上）", ((TextView) row(prices, 1).findViewById(R.id.tv)).getText().toString());
        // Row 1 is the 40-coin price that needs five or more connected calls; it is tapped first,
        // then row 0.
        row(prices, 1).performClick();
        AppDriver.idle();
        row(prices, 0).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.waitFor(() -> toast("设置成功"), 5000));
        // After both taps, the stored price is row 0's 20, and row 0 carries the check mark.
        assertEquals("20", host.videoPrice);
        assertEquals(View.VISIBLE, row(prices, 0).findViewById(R.id.iv).getVisibility());
    }

    /** Error: the host turned video calls off; the caller is told and no call is placed. */
    @Test
    public void hostTurnedVideoOff() throws Exception {
        Store.User host = host();
        // isVideo 2 means video calls are off, as the settings switch sets it in callSettings().
        host.isVideo = 2;
        caller(300);
        MyInfoActivity profile = profile(host);
        click(profile, R.id.info_video_img);
        assertTrue(AppDriver.waitFor(() -> toast("对方拒绝接受视频"), 5000));
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    /** Error (20001 before the call): too few coins for a minute opens the buy-coins dialog instead of the call. */
    @Test
    public void tooFewCoinsBeforeTheCall() throws Exception {
        Store.User host = host();
        // With 100 coins, the first price prompt still comes, but the buy-coins dialog replaces
        // the second prompt that callFromProfile() would answer.
        caller(100);
        MyInfoActivity profile = profile(host);
        click(profile, R.id.info_video_img);
        answer("继续通话");
        assertNotNull(dialog());
        assertNotNull(dialog().findViewById(R.id.iv_buy));
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
    }

    /** Error (20001 at the call's first minute): the coins went elsewhere while it rang; the server refuses and the app offers coins. */
    @Test
    public void firstMinuteUnpaid() throws Exception {
        Store.User host = host();
        Store.User me = caller(160);
        VideoChatActivity call = callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        // Spending 150 of 160 while the call rings leaves 10, less than one 60-coin minute.
        store().spend(me.userId, 150, null, 0, "其他消费");
        hostAccepts();
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_buy) != null, 10000));
        // The refused minute moves nothing: 10 coins stay, the host gets no diamonds, and the call
        // screen stays open.
        assertEquals(10, me.wallet.deposit);
        assertEquals(0, host.wallet.diamond);
        assertTrue(!call.isFinishing());
    }

    /** Error (20012 during the call): the coins run out between two minutes; the server refuses and the call is hung up. */
    @Test
    public void coinsUsedUpDuringTheCall() throws Exception {
        Store.User host = host();
        Store.User me = caller(160);
        callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        hostAccepts();
        // 160 - 60 leaves 100 after the first minute.
        assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 100, 10000));
        // Taking 60 more leaves 40, short of the next 60-coin minute, so the server refuses that
        // minute.
        store().spend(me.userId, 60, null, 0, "其他消费");
        // The next charge only comes a minute later, hence the 80-second wait.
        assertTrue(AppDriver.waitFor(() -> toast("余额不足，已挂断"), 80000));
        assertEquals(40, me.wallet.deposit);
        reach(CommentImpressionActivity.class);
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    /** Error: a billing answer whose digest does not match is refused; the screen keeps the balance it had. */
    @Test
    public void forgedBillingAnswerIsRefused() throws Exception {
        Store.User host = host();
        Store.User me = caller(300);
        VideoChatActivity call = callFromProfile(host, R.id.info_video_img, VideoChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> "300".equals(text(call, R.id.tv_va_gold)), 5000));
        // forgeDigestOf lives on the static backend shared by all tests, so it is cleared in
        // finally to leave later tests unaffected.
        AppDriver.backend.forgeDigestOf = "chatSpend";
        try {
            hostAccepts();
            // The server still takes the minute (240 left), but the app refuses the answer because
            // its digest does not match.
            assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 240, 10000));
            assertTrue(AppDriver.waitFor(() -> "00:05".equals(text(call, R.id.tv_va_call_time)), 10000));
            // Five seconds into a connected call, the screen still shows 300.
            assertEquals("300", text(call, R.id.tv_va_gold));
        } finally {
            AppDriver.backend.forgeDigestOf = null;
        }
    }

    // ---- the way to a call ----

    private final java.util.List<Store.User> hosts = new java.util.ArrayList<>();

    /** The hosts of a test close their accounts when it ends, so that other tests' host lists stay their own. */
    /** A host who takes calls at 60 coins a minute (video) and 30 (voice). */
    private Store.User host() {
        // Each host is recorded in the test's hosts list; prices are strings, as the store keeps
        // them.
        Store.User host = store().newUser();
        hosts.add(host);
        host.isHost = 1;
        host.videoPrice = "60";
        host.chatPrice = "30";
        return host;
    }

    /** The logged-in user with this many coins, its profile cached on the install as after an earlier login. */
    private static Store.User caller(int coins) {
        // Coins are set before cached() so that the saved profile carries them.
        Store.User me = savedLogin();
        me.wallet.deposit = coins;
        return cached(me);
    }

    /** The logged-in user's profile as an earlier login left it on the install. */
    private static Store.User cached(Store.User me) {
        // The profile is saved as JSON under user_info with the backend's own Gson, so it has the
        // same shape as the server's user.
        com.gartatix.ml.util.SPUtils.setParam("user_info", backend.BackendServer.GSON.toJson(me));
        return me;
    }

    /** The host's profile, reached from the hosts the user follows on the 寻友 tab. */
    private MyInfoActivity profile(Store.User host) throws Exception {
        // The follow is keyed "myId>hostId" with the id saved for the logged-in user, which puts
        // the host in the 寻友 list.
        store().follows.add(SPUtilsId() + ">" + host.userId);
        // Both permissions are granted up front, so the call buttons' permission checks pass
        // without a prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = launchTo(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_new);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        View first = null;
        // Rows are scanned in order up to the first of view type 0, skipping rows of other types
        // at the top of the list.
        for (int i = 0; first == null; i++) {
            View v = row(list, i);
            if (list.getChildViewHolder(v).getItemViewType() == 0) {
                first = v;
            }
        }
        first.performClick();
        MyInfoActivity profile = reach(MyInfoActivity.class);
        // The profile loads asynchronously, and seeing the host's nickname confirms that it is
        // this host's profile.
        assertTrue(AppDriver.waitFor(() -> find(profile.getWindow().getDecorView(), host.nickName) != null, 10000));
        return profile;
    }

    /** The hotline's call button of the host, on the 免费抢聊 page of the VIP tab. */
    private View hotline(Store.User host) throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_VIP);
        RecyclerView list = main.findViewById(R.id.rcy_robtochat);
        // The wait covers the host's name in the first shown row, because the call button is taken
        // from that row.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0 && find(list.getChildAt(0), host.nickName) != null, 10000));
        return list.getChildAt(0).findViewById(R.id.cv_vip_phone);
    }

    /** Taps the call button of the host's profile, accepts the price prompts and follows the app to the call screen. */
    private <T extends android.app.Activity> T callFromProfile(Store.User host, int button, Class<T> screen) throws Exception {
        MyInfoActivity profile = profile(host);
        click(profile, button);
        // Two price prompts come before the call, "继续通话" and then "继续", and both are accepted in
        // that order.
        answer("继续通话");
        answer("继续");
        return reach(screen);
    }

    /** A host command the server offers, at this price. */
    private static CallApi.Command command(int price) {
        CallApi.Command c = new CallApi.Command();
        // The command's id comes from the store, and its image URL on the backend is built from
        // it.
        c.id = store().nextId();
        c.pic = AppDriver.backend.url() + "/miliao/command-" + c.id + ".png";
        c.price = price;
        // Adding the command to the store's list makes the server offer it to the call screen.
        store().calls.commands.add(c);
        return c;
    }

    /** Opens the command menu, brings the command to its middle and taps it there. */
    private static void sendCommand(VideoChatActivity call, CallApi.Command command) throws Exception {
        RecyclerView menu = call.findViewById(R.id.view_command_sml);
        // A hidden menu is opened first; an open one is used as it is.
        if (menu.getVisibility() != View.VISIBLE) {
            click(call, R.id.view_command_img);
        }
        // Up to four taps are made: a tap may only scroll the command toward the middle, and the
        // menu closing is the sign that the command was sent.
        for (int tries = 0; tries < 4; tries++) {
            assertTrue(AppDriver.waitFor(() -> menu.getChildCount() > 0, 5000));
            // the item of this command nearest to the middle; a tap off the middle only scrolls it there
            View item = null;
            int best = Integer.MAX_VALUE;
            for (int i = 0; i < menu.getChildCount(); i++) {
                View child = menu.getChildAt(i);
                // The distance is measured between the child's vertical centre and the menu's:
                // with a 300-pixel menu and a child from 100 to 200, both centres are 150 and the
                // distance is 0.
                int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - menu.getHeight() / 2);
                Object tag = child.getTag();
                // If several children carry this command, the one nearest the middle wins.
                if (tag instanceof com.gartatix.ml.bean.CommandBean && ((com.gartatix.ml.bean.CommandBean) tag).getId() == command.id
                        && distance < best) {
                    best = distance;
                    item = child;
                }
            }
            assertNotNull(item);
            item.performClick();
            // One second is allowed for the menu to close before the next try.
            if (AppDriver.waitFor(() -> menu.getVisibility() != View.VISIBLE, 1000)) {
                return;
            }
        }
        assertTrue("command not sent", menu.getVisibility() != View.VISIBLE);
    }

    /** The host's app accepts the call that is ringing. */
    private static void hostAccepts() throws Exception {
        // The host can only accept once the call has a chat id; accept2 with that id plays the
        // host's phone.
        assertTrue(AppDriver.waitFor(() -> AVChatManager.getInstance().getCurrentChatId() != 0, 5000));
        AVChatManager.getInstance().accept2(AVChatManager.getInstance().getCurrentChatId(), null);
        // idle() lets the app handle the accept before the test goes on.
        AppDriver.idle();
    }

    /** Taps this answer of the prompt the app shows, once it shows. */
    private static void answer(String text) throws Exception {
        // The prompt is matched by its text inside the dialog's window, then tapped by that same
        // text.
        assertTrue("no " + text, AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), text) != null, 5000));
        clickTextInDialog(text);
    }

    private static String SPUtilsId() {
        // Returns the saved user id, or an empty string when none is saved.
        return (String) com.gartatix.ml.util.SPUtils.getParam(com.gartatix.ml.util.SPUtils.USER_ID, "");
    }
}
