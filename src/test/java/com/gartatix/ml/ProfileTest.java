/*
 * Drives the app's profile and profile-editing screens under Robolectric against an in-memory
 * backend store, and checks both what the views show and what the store recorded. Each test first
 * seeds the store (users, labels, gifts, photos, videos, config keys), because the screens fetch
 * that data when they open. It then navigates through the helpers main, profileOf, ownProfile or
 * editHub, acts on views or dialogs, and polls with AppDriver.waitFor, since server calls, uploads
 * and fragment creation finish asynchronously. The store, reached through store() and profile(),
 * and the login saved in SPUtils are the state that the app and the test share.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.GiftListActivity;
import com.gartatix.ml.ui.activity.JuBaoActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.ui.fragment.HostProfileFragment;
import com.gartatix.ml.ui.fragment.PicFragment;
import com.gartatix.ml.ui.fragment.VideoFragment;
import com.gartatix.ml.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import backend.ProfileApi;
import backend.Store;

/** Profile jobs P1–P7 and editing one's own profile E1–E8, driven through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class ProfileTest extends JobTest {

    /**
     * Gives the store's profile section; tests seed it before navigating and read it afterwards,
     * and both sides see the same live object.
     */
    private static ProfileApi.State profile() {
        return store().profile;
    }

    private Store.User host(String name) {
        // Creates a hostess-type user (isHost 1, sex 2) whose icon URL points at the test backend,
        // so image loads are served locally.
        Store.User h = store().newUser();
        h.isHost = 1;
        h.sex = 2;
        h.nickName = name;
        // For example host("小美") gets the signature "爱笑的小美", which profileOfAnotherUser asserts
        // verbatim on info_sign_tv.
        h.signature = "爱笑的" + name;
        h.icon = AppDriver.backend.url() + "/miliao/pic/" + h.userId + ".png";
        return h;
    }

    /** A logged-in user (VIP when asked) with a picture, as after an earlier login. */
    private static Store.User me(boolean vip) {
        Store.User me = savedLogin();
        // VIP is stored as the int 1 or 0, and it must be set before any screen opens, because the
        // app reads it when it loads the user's info.
        me.isVip = vip ? 1 : 0;
        me.icon = AppDriver.backend.url() + "/miliao/pic/" + me.userId + ".png";
        return me;
    }

    /**
     * From the launcher to the main screen, and the "我的" tab, which loads the user's own info (a login saved before
     * the application started would load it at start).
     */
    private MainActivity main() throws Exception {
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        // Blocks until the user info cached by UserUtils carries the id saved in SPUtils, which
        // shows that the tab's own-info request has finished; later screens that read the cached
        // info would otherwise see stale or empty data.
        assertTrue(AppDriver.waitFor(() -> SPUtils.getParam(SPUtils.USER_ID, "").equals(com.gartatix.ml.util.UserUtils.getUserInfo().getUserId()), 10000));
        return main;
    }

    /** From the launcher to the main screen, then the profile a list's row opens. */
    private MyInfoActivity profileOf(Store.User user) throws Exception {
        MainActivity main = main();
        // Opens the profile through the activity's static starter, with the main screen as
        // context, the same entry a list row uses.
        MyInfoActivity.start(user.userId, main);
        return loaded(reach(MyInfoActivity.class));
    }

    /** The own profile, from the header of the "我的" tab. */
    private MyInfoActivity ownProfile() throws Exception {
        MainActivity main = main();
        // The own profile is reached only through the 我的 tab's header, so main() must have loaded
        // the own info first.
        click(main, R.id.ll_header);
        return loaded(reach(MyInfoActivity.class));
    }

    private static MyInfoActivity loaded(MyInfoActivity info) throws Exception {
        // The profile counts as loaded only once the 资料 fragment exists and its view has been
        // created, because getView stays null until then; the wait allows 15 s.
        assertTrue(AppDriver.waitFor(() -> page(info, HostProfileFragment.class) != null
                && page(info, HostProfileFragment.class).getView() != null, 15000));
        return info;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MyInfoActivity info, Class<T> cls) {
        // Scans the fragments attached to the activity's manager and returns the first instance of
        // the class, or null; callers poll until it is non-null.
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Shows the profile's tab (0 资料, 1 相册, 2 视频) and answers its list once it has rows. */
    private static RecyclerView tabList(MyInfoActivity info, int tab, Class<? extends Fragment> cls, int rows) throws Exception {
        ((android.support.v4.view.ViewPager) info.findViewById(R.id.vp_container)).setCurrentItem(tab, false);
        assertTrue(AppDriver.waitFor(() -> page(info, cls) != null && page(info, cls).getView() != null, 10000));
        RecyclerView rv = page(info, cls).getView().findViewById(R.id.rv);
        // The row count must match exactly. On the own profile the lists hold one extra row at
        // position 0, the entry that opens the upload screen, so one own photo gives 2 rows with
        // the photo at row 1.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows, 10000));
        return rv;
    }

    private static String text(View root, int id) {
        // Casts to TextView, so an id that names another kind of view fails with a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void giftsTo(Store.User to, Store.User from, String name, int num) {
        // Keeps the last catalog gift with this name, so repeated calls with the same name reuse
        // one gift id instead of growing the catalog.
        Store.Gift g = null;
        for (Store.Gift c : store().giftCatalog) {
            if (c.giftName.equals(name)) {
                g = c;
            }
        }
        if (g == null) {
            // With no such gift, a new catalog entry is made with the store's next id and a price
            // of 10.
            g = new Store.Gift();
            g.giftId = store().nextId();
            g.giftName = name;
            g.icon = AppDriver.backend.url() + "/miliao/pic/gift" + g.giftId + ".png";
            g.price = 10;
            store().giftCatalog.add(g);
        }
        // Records one sending of num gifts from one user to another, stamped with the current
        // time.
        Store.GiftSent s = new Store.GiftSent();
        s.fromId = from.userId;
        s.toId = to.userId;
        s.giftId = g.giftId;
        s.num = num;
        s.time = System.currentTimeMillis();
        store().giftsSent.add(s);
    }

    /**
     * P1 + P5: another user's profile shows the name, id, signature and voice introduction the server has (a tap plays
     * the voice), and the viewer's blacklist state (the "more" sheet offers to unblock).
     */
    @Test
    public void profileOfAnotherUser() throws Exception {
        Store.User me = me(false);
        Store.User host = host("小美");
        String voiceUrl = AppDriver.backend.url() + "/miliao/audio/" + host.userId + ".aac";
        // The voice URL and its length in seconds go into the host's profile map; a length of 5 is
        // expected to show as "5s" on tv_vocie.
        profile().of(host.userId).put("voiceSignature", voiceUrl);
        profile().of(host.userId).put("voiceSignatureTime", 5);
        // Blacklist entries are "viewer>target" strings, so direction matters: this one says the
        // viewer has blocked the host.
        profile().blacklist.add(me.userId + ">" + host.userId);
        // Registers a 5000 ms duration with no preparation delay for the voice URL; without media
        // info for that source, Robolectric's media player cannot play it.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(voiceUrl),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        MyInfoActivity info = profileOf(host);
        View screen = info.getWindow().getDecorView();
        assertEquals("小美", text(screen, R.id.tv_name));
        assertEquals("ID:" + host.userId, text(screen, R.id.tv_id));
        assertEquals("爱笑的小美", text(screen, R.id.info_sign_tv));
        // Viewing someone else's profile shows the follow button and hides the edit button, the
        // reverse of the own profile that editHub relies on.
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_concern).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.iv_edit).getVisibility());
        assertEquals("5s", text(screen, R.id.tv_vocie));
        click(info, R.id.ll_voice);
        assertTrue(AppDriver.waitFor(com.gartatix.ml.util.audio.MediaManager::isPlaying, 5000));
        click(info, R.id.iv_more);
        // The sheet offers to unblock only because the blacklist entry was seeded before the
        // profile opened.
        assertNotNull(find(dialog().getWindow().getDecorView(), "取消拉黑"));
    }

    /** P1: a user under violation review: the server answers 20013 and the app says it can't be viewed. */
    @Test
    public void profileUnderReview() throws Exception {
        me(false);
        Store.User host = host("违规");
        profile().underReview.add(host.userId);
        MainActivity main = main();
        // Started directly instead of through profileOf, because loaded() would wait for the 资料
        // tab while this test waits for the refusal dialog.
        MyInfoActivity.start(host.userId, main);
        reach(MyInfoActivity.class);
        assertTrue(AppDriver.waitFor(() -> dialog() != null, 10000));
        assertNotNull(find(dialog().getWindow().getDecorView(), "该用户涉嫌违规，无法查看其信息"));
    }

    /** P2: the 资料 tab: the host's details, labels, gifts received and the closest fans (a tap opens the H5 page). */
    @Test
    public void hostProfileTab() throws Exception {
        store().labels.addAll(Arrays.asList("温柔", "爱旅行", "吃货"));
        // The affinity page URL comes from this config key; tapping a fan is expected to open it
        // with "?anchorId=" and the host id appended.
        store().appKeys.put("affinityRelationDay", AppDriver.backend.url() + "/h5/affinity");
        me(false);
        Store.User host = host("小雨");
        profile().of(host.userId).put("job", "教师");
        profile().of(host.userId).put("height", "165");
        // The host gets label id 2, and the tag row is expected to show the second label name
        // added above with "(1)" after it.
        profile().labels.put(host.userId, Arrays.asList(2));
        Store.User fan = store().newUser();
        fan.icon = AppDriver.backend.url() + "/miliao/pic/fan.png";
        // A single sending of 3 roses, so the first gift row is expected to show the count "3".
        giftsTo(host, fan, "玫瑰", 3);
        MyInfoActivity info = profileOf(host);
        View tab = page(info, HostProfileFragment.class).getView();
        assertTrue(AppDriver.waitFor(() -> "教师".equals(text(tab, R.id.profile_occupation_tv)), 10000));
        assertEquals("165", text(tab, R.id.profile_height_tv));
        assertTrue(AppDriver.waitFor(() -> find(tab.findViewById(R.id.profile_taglayout), "爱旅行(1)") != null, 10000));
        RecyclerView gifts = tab.findViewById(R.id.profile_gift_rlv);
        assertTrue(AppDriver.waitFor(() -> gifts.getVisibility() == View.VISIBLE, 10000));
        assertNotNull(find(row(gifts, 0), "3"));
        RecyclerView fans = tab.findViewById(R.id.profile_intimate_rlv);
        assertTrue(AppDriver.waitFor(() -> fans.getVisibility() == View.VISIBLE, 10000));
        row(fans, 0).performClick();
        Intent web = reachIntent(X5WebViewActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/h5/affinity?anchorId=" + host.userId));
    }

    /** P5: follow and unfollow, say hi, chat and block from the profile's buttons; the server keeps each. */
    @Test
    public void profileActions() throws Exception {
        Store.User me = me(false);
        Store.User host = host("小云");
        MyInfoActivity info = profileOf(host);
        click(info, R.id.iv_concern);
        assertTrue(AppDriver.waitFor(() -> store().follows(me.userId, host.userId), 10000));
        assertTrue(AppDriver.waitFor(() -> toast("关注成功"), 5000));
        // A second tap on the same button undoes the follow, which the store must reflect.
        click(info, R.id.iv_concern);
        assertTrue(AppDriver.waitFor(() -> !store().follows(me.userId, host.userId), 10000));

        click(info, R.id.info_hi_img);
        // Greetings use the same "from>to" key form as the blacklist.
        assertTrue(AppDriver.waitFor(() -> store().greetings.contains(me.userId + ">" + host.userId), 10000));

        click(info, R.id.iv_more);
        clickTextInDialog("拉黑");
        assertTrue(AppDriver.waitFor(() -> profile().blacklist.contains(me.userId + ">" + host.userId), 10000));
        assertTrue(AppDriver.waitFor(() -> toast("拉黑成功"), 5000));

        click(info, R.id.info_chat_img);
        // Reads the next started intent straight from the application shadow without bringing the
        // chat screen up; only its target class and the userId extra are checked.
        Intent chat = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(host.userId, chat.getStringExtra("userId"));
    }

    /** P5: the gift button opens the gift sheet; the voice and video call buttons, after the price prompts, reach the call screens. */
    @Test
    public void profileGiftAndCalls() throws Exception {
        Store.User me = me(false);
        // The wallet is funded before the profile opens, so the call flows below run with a
        // balance.
        me.wallet.deposit = 500;
        Store.User host = host("小静");
        host.chatPrice = "20";
        host.videoPrice = "60";
        MyInfoActivity info = profileOf(host);
        click(info, R.id.info_gift_img);
        assertNotNull(page(info, com.gartatix.ml.ui.fragment.SendGiftFragment.class));

        click(info, R.id.info_video_img);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "贵族用户享受通话折扣！") != null, 10000));
        // The first prompt is dismissed with tv_neg, which leads to the per-minute confirmation;
        // tv_pos there starts the call.
        clickInDialog(R.id.tv_neg);
        assertNotNull(find(dialog().getWindow().getDecorView(), "本次通话160寻币/分钟\n是否继续通话？"));
        clickInDialog(R.id.tv_pos);
        Intent video = reachIntent(com.gartatix.ml.ui.activity.VideoChatActivity.class);
        // A loose check: the host id only has to appear somewhere in the extras' string form.
        assertTrue(video.getExtras().toString().contains(host.userId));

        click(info, R.id.info_voice_img);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "贵族用户享受通话折扣！") != null, 10000));
        clickInDialog(R.id.tv_neg);
        clickInDialog(R.id.tv_pos);
        reachIntent(com.gartatix.ml.ui.activity.VAChatActivity.class);
    }

    /** P6: report a user: a reason, a picture uploaded to object storage, a text; the server keeps the report. */
    @Test
    public void reportUser() throws Exception {
        profile().reportReasons.addAll(Arrays.asList("色情低俗", "诈骗"));
        Store.User me = me(false);
        Store.User host = host("小风");
        // Camera and storage permissions are granted up front so the picture picker opens without
        // a permission prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoActivity info = profileOf(host);
        click(info, R.id.iv_more);
        clickTextInDialog("举报");
        JuBaoActivity report = reach(JuBaoActivity.class);
        View reasons = report.findViewById(R.id.wrapView);
        assertTrue(AppDriver.waitFor(() -> find(reasons, "诈骗") != null, 10000));
        find(reasons, "诈骗").performClick();
        RecyclerView pics = report.findViewById(R.id.rv_pic);
        row(pics, 0).findViewById(R.id.rl_add).performClick();
        AppDriver.idle();
        // Hands the activity a successful picker result, carrying one generated picture path under
        // "select_result", for the request it started; the screen then uploads that picture.
        shadowOf(report).receiveResult(startedForResult(report), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture("proof.png", Color.BLUE).getPath()))));
        type(report, R.id.et_suggest, "骗钱");
        click(report, R.id.layout_topbar_tv_right);
        assertTrue(AppDriver.waitFor(() -> !profile().reports.isEmpty(), 15000));
        ProfileApi.Report r = profile().reports.get(profile().reports.size() - 1);
        assertEquals(me.userId, r.reportUserId);
        assertEquals(host.userId, r.sufferUserId);
        // "诈骗" is the second reason seeded, and the report is expected to carry "2" as its reason
        // ids.
        assertEquals("2", r.reportIds);
        assertEquals("骗钱", r.sketch);
        // Fetching the stored photo URL from the test backend and getting bytes back shows that
        // the upload really reached storage.
        assertTrue(get(r.reportPhotos).length > 0);
        assertTrue(AppDriver.waitFor(() -> toast("举报成功，谢谢您的反馈"), 5000));
    }

    /** P6: a report without a reason, then without a picture, is refused by the screen and not sent. */
    @Test
    public void reportNeedsReasonAndPicture() throws Exception {
        profile().reportReasons.addAll(Arrays.asList("色情低俗", "诈骗"));
        me(false);
        Store.User host = host("小雷");
        MainActivity main = main();
        // Opens the report screen directly; no picture permission is needed, since the test never
        // reaches the picker.
        JuBaoActivity.start(host.userId, main);
        JuBaoActivity report = reach(JuBaoActivity.class);
        int before = profile().reports.size();
        click(report, R.id.layout_topbar_tv_right);
        // Checked without polling, because the empty-reason refusal is shown during the click
        // itself.
        assertTrue(toast("类型不能为空"));
        View reasons = report.findViewById(R.id.wrapView);
        assertTrue(AppDriver.waitFor(() -> find(reasons, "色情低俗") != null, 10000));
        find(reasons, "色情低俗").performClick();
        click(report, R.id.layout_topbar_tv_right);
        assertTrue(toast("图片不能为空"));
        // Neither refused attempt may reach the server, so the count taken before the clicks stays
        // the same.
        assertEquals(before, profile().reports.size());
    }

    /** P7: the gifts one received, from the "我的" tab's grid, one row per gift with its count. */
    @Test
    public void giftsReceived() throws Exception {
        Store.User me = me(false);
        Store.User fan = store().newUser();
        giftsTo(me, fan, "跑车", 1);
        giftsTo(me, fan, "棒棒糖", 5);
        // the "我的" tab's grid names no 我的礼物 cell (R.mipmap.setting10): the screen opens as that cell would open it
        MainActivity main = main();
        // The empty last argument is passed as that grid cell would pass it.
        GiftListActivity.start(main, me.userId, "");
        GiftListActivity list = reach(GiftListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_history);
        // The expected order is the reverse of the order in which the two gifts were recorded.
        assertNotNull(find(row(rows, 0), "棒棒糖"));
        assertNotNull(find(row(rows, 1), "跑车"));
    }

    /** P3: a VIP viewer sees the host's private photos in the 相册 tab; a tap opens the picture. */
    @Test
    public void albumTab() throws Exception {
        me(true);
        Store.User host = host("小晴");
        privatePhoto(host, "a.png");
        // Only the second photo is kept; the extras check further down is on the whole extras
        // string, so it passes if that URL appears anywhere in them, not only for the tapped
        // picture.
        Store.PrivatePhoto p = privatePhoto(host, "b.png");
        MyInfoActivity info = profileOf(host);
        RecyclerView album = tabList(info, 1, PicFragment.class, 2);
        row(album, 0).performClick();
        Intent viewer = reachIntent(com.gartatix.ml.util.bigpicture.ImageViewerActivity.class);
        assertTrue(viewer.getExtras().toString().contains(p.picUrl));
    }

    /** P3: the owner deletes one of the private photos from the 相册 tab of the own profile. */
    @Test
    public void ownerDeletesPrivatePhoto() throws Exception {
        Store.User me = me(true);
        Store.PrivatePhoto p = privatePhoto(me, "mine.png");
        MyInfoActivity info = ownProfile();
        RecyclerView album = tabList(info, 1, PicFragment.class, 2);
        // Row 1 is the photo, because row 0 of the own album is the upload entry; a long click
        // opens the sheet, and tv_pos confirms the deletion.
        row(album, 1).performLongClick();
        AppDriver.idle();
        clickTextInDialog("删除照片");
        clickInDialog(R.id.tv_pos);
        assertTrue(AppDriver.waitFor(() -> !store().privatePhotos.contains(p), 10000));
        // After the deletion only the upload entry remains, so the row count drops to 1.
        assertTrue(AppDriver.waitFor(() -> album.getAdapter().getItemCount() == 1, 5000));
    }

    /** P4: a VIP viewer sees the host's videos in the 视频 tab; a tap plays it. */
    @Test
    public void videoTab() throws Exception {
        me(true);
        Store.User host = host("小舞");
        Store.Video v = video(host, "跳舞");
        MyInfoActivity info = profileOf(host);
        RecyclerView videos = tabList(info, 2, VideoFragment.class, 1);
        row(videos, 0).performClick();
        Intent play = reachIntent(com.gartatix.ml.ui.activity.VideoPlayerActivity.class);
        // The player receives the video inside the bundle "bbb" as the parcelable "videobean", and
        // its URL must be the seeded one.
        assertEquals(v.vidUrl, ((com.gartatix.ml.bean.VideoBean) play.getBundleExtra("bbb").getParcelable("videobean")).getVidUrl());
    }

    /** E8: the owner plays one of the own videos and deletes it from the player. */
    @Test
    public void ownerDeletesVideo() throws Exception {
        Store.User me = me(true);
        Store.Video v = video(me, "我的视频");
        MyInfoActivity info = ownProfile();
        RecyclerView videos = tabList(info, 2, VideoFragment.class, 2);
        // Row 1 is the own video, since row 0 opens the posting screen.
        row(videos, 1).performClick();
        com.gartatix.ml.ui.activity.VideoPlayerActivity player = reach(com.gartatix.ml.ui.activity.VideoPlayerActivity.class);
        click(player, R.id.iv_delete);
        // In this player's confirmation dialog the deletion goes ahead on tv_neg, as the following
        // asserts require.
        clickInDialog(R.id.tv_neg);
        assertTrue(AppDriver.waitFor(() -> !store().videos.contains(v), 10000));
        assertTrue(AppDriver.waitFor(player::isFinishing, 5000));
    }

    /** E1: the edit hub: a picture on the photo wall (uploaded), the sex, the address from the server's areas. */
    @Test
    public void editProfileHub() throws Exception {
        // Areas map a province to its cities; accepting the picker's default choice is expected to
        // save 广东 and 广州.
        profile().areas.put("广东", Arrays.asList("广州", "深圳"));
        Store.User me = me(false);
        me.sex = 2;
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.gartatix.ml.ui.activity.EditUserInfoActivity edit = editHub();

        // Row 0 of the photo wall holds the add cell.
        View add = row(edit.findViewById(R.id.rv_pics), 0).findViewById(R.id.rl_add);
        add.performClick();
        AppDriver.idle();
        clickTextInDialog("从相册选择");
        shadowOf(edit).receiveResult(startedForResult(edit), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture("wall.png", Color.GREEN).getPath()))));
        // getOrDefault keeps the poll from failing with a null list before the first wall picture
        // is stored.
        assertTrue(AppDriver.waitFor(() -> profile().photoWall.getOrDefault(me.userId, new ArrayList<>()).size() == 1, 15000));
        assertTrue(get(profile().photoWall.get(me.userId).get(0)).length > 0);

        click(edit, R.id.ll_sex);
        clickTextInDialog("男");
        assertTrue(AppDriver.waitFor(() -> "男".equals(text(edit.getWindow().getDecorView(), R.id.tv_sex)), 10000));
        // The app's change reaches the same store User object, so the field can be read right
        // after the label updates.
        assertEquals(1, me.sex);

        // The click is repeated inside the poll until an AlertDialog shows, because the picker
        // only opens once the areas have loaded from the server.
        assertTrue(AppDriver.waitFor(() -> {
            click(edit, R.id.ll_adress);
            return dialog() instanceof android.app.AlertDialog;
        }, 10000));
        ((android.app.AlertDialog) dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> "广州".equals(profile().of(me.userId).get("locationCity")), 10000));
        assertEquals("广东", profile().of(me.userId).get("locationProvince"));
    }

    /** E2: change the avatar to a preset one; the server keeps it. */
    @Test
    public void changeAvatar() throws Exception {
        // Two preset icons are seeded; tapping row 1 should make the second one the user's icon.
        profile().presetIcons.addAll(Arrays.asList(AppDriver.backend.url() + "/miliao/pic/icon1.png", AppDriver.backend.url() + "/miliao/pic/icon2.png"));
        Store.User me = me(false);
        click(editHub(), R.id.ll_header);
        com.gartatix.ml.ui.activity.ChangeHeaderActivity change = reach(com.gartatix.ml.ui.activity.ChangeHeaderActivity.class);
        row(change.findViewById(R.id.rv_header), 1).performClick();
        assertTrue(AppDriver.waitFor(() -> profile().presetIcons.get(1).equals(me.icon), 10000));
        assertTrue(AppDriver.waitFor(() -> toast("修改成功"), 5000));
        // the IM account's user info follows
        assertEquals(me.icon, com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.uinfo.UserService.class)
                .getUserInfo(com.netease.nimlib.sdk.NimCloud.account).getAvatar());
    }

    /** E3: a VIP changes the nickname; another user's view of the profile shows it. */
    @Test
    public void changeNickname() throws Exception {
        Store.User me = me(true);
        click(editHub(), R.id.ll_nickname);
        com.gartatix.ml.ui.activity.EditTextActivity text = reach(com.gartatix.ml.ui.activity.EditTextActivity.class);
        type(text, R.id.et_nickname, "新名字");
        click(text, R.id.layout_topbar_tv_right);
        assertTrue(AppDriver.waitFor(() -> "新名字".equals(me.nickName), 10000));
        assertTrue(AppDriver.waitFor(text::isFinishing, 5000));

        // another user, logged in on this install later, sees the new name on the profile
        Store.User other = store().newUser();
        // Swaps the saved login to a fresh user with a newly issued token, so the next launch runs
        // as that user.
        SPUtils.setParam(SPUtils.TOKEN, store().issueToken(other));
        SPUtils.setParam(SPUtils.USER_ID, other.userId);
        MyInfoActivity seen = profileOf(me);
        assertEquals("新名字", text(seen.getWindow().getDecorView(), R.id.tv_name));
        // The visible follow button shows the profile is now seen from the other account, not the
        // owner's.
        assertEquals(View.VISIBLE, seen.findViewById(R.id.iv_concern).getVisibility());
    }

    /** E3: a non-VIP may not change the nickname: code 20053 and the app's VIP prompt. */
    @Test
    public void nicknameNeedsVip() throws Exception {
        Store.User me = me(false);
        // The name is captured before the attempt so the test can show the refused change left it
        // untouched.
        String name = me.nickName;
        click(editHub(), R.id.ll_nickname);
        com.gartatix.ml.ui.activity.EditTextActivity text = reach(com.gartatix.ml.ui.activity.EditTextActivity.class);
        type(text, R.id.et_nickname, "新名字");
        click(text, R.id.layout_topbar_tv_right);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "开通VIP才能修改昵称和签名") != null, 10000));
        clickTextInDialog("成为VIP");
        reachIntent(com.gartatix.ml.ui.activity.VipListActivity.class);
        assertEquals(name, me.nickName);
    }

    /** E4: record a voice introduction (uploaded), which the profile then offers; deleting it cleans it on the server. */
    @Test
    public void voiceIntroduction() throws Exception {
        Store.User me = me(false);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.gartatix.ml.ui.activity.EditUserInfoActivity edit = editHub();
        click(edit, R.id.ll_voice);
        com.gartatix.ml.ui.activity.SaveVoiceActivity voice = reach(com.gartatix.ml.ui.activity.SaveVoiceActivity.class);
        // A second reference is kept because voice is reassigned further down, and the lambda
        // below needs one that never changes.
        com.gartatix.ml.ui.activity.SaveVoiceActivity first = voice;
        View button = voice.findViewById(R.id.btn_longpress);
        // The press starts at time 0 and the release comes at 2100 ms; the poll with a condition
        // that is never true only lets about 2.1 s pass, and its result is ignored. A recording of
        // that length is why the stored time is expected to be at least 2.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.waitFor(() -> false, 2100);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2100, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(AppDriver.waitFor(() -> first.findViewById(R.id.tv_voicetime).getVisibility() == View.VISIBLE, 5000));
        click(voice, R.id.layout_topbar_tv_right);
        assertTrue(AppDriver.waitFor(() -> profile().of(me.userId).get("voiceSignature") != null, 15000));
        assertTrue(get((String) profile().of(me.userId).get("voiceSignature")).length > 0);
        assertTrue((Integer) profile().of(me.userId).get("voiceSignatureTime") >= 2);

        click(edit, R.id.ll_voice);
        voice = reach(com.gartatix.ml.ui.activity.SaveVoiceActivity.class);
        // Deleting and then saving must clear the voice on the server, which leaves the field
        // null.
        click(voice, R.id.tv_delete);
        click(voice, R.id.layout_topbar_tv_right);
        assertTrue(AppDriver.waitFor(() -> profile().of(me.userId).get("voiceSignature") == null, 10000));
    }

    /** E5: pick the own labels; the server keeps the ids and the hub lists them. */
    @Test
    public void editLabels() throws Exception {
        // Cleared first so the grid holds exactly these four labels.
        store().labels.clear();
        store().labels.addAll(Arrays.asList("唱歌", "跳舞", "旅行", "电影"));
        Store.User me = me(false);
        com.gartatix.ml.ui.activity.EditUserInfoActivity edit = editHub();
        click(edit, R.id.ll_label);
        com.gartatix.ml.ui.activity.EditLabelActivity labels = reach(com.gartatix.ml.ui.activity.EditLabelActivity.class);
        RecyclerView grid = labels.findViewById(R.id.rv_label);
        row(grid, 0).performClick();
        row(grid, 3).performClick();
        click(labels, R.id.btn_save);
        // Compared as an ordered list, so an id that is missing, extra or out of order fails the
        // poll.
        assertTrue(AppDriver.waitFor(() -> Arrays.asList(2, 3, 4).equals(profile().labels.get(me.userId)), 10000));
    }

    /** E6: a VIP adds a cover (uploaded) from the own profile, then deletes it. */
    @Test
    public void covers() throws Exception {
        Store.User me = me(true);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoActivity info = ownProfile();
        // The cover editor is reached from the own profile's picture button.
        click(info, R.id.iv_editpic);
        com.gartatix.ml.ui.activity.MyCoverActivity covers = reach(com.gartatix.ml.ui.activity.MyCoverActivity.class);
        RecyclerView rv = covers.findViewById(R.id.rv);
        row(rv, 0).findViewById(R.id.rl_add).performClick();
        AppDriver.idle();
        clickTextInDialog("从相册选择");
        shadowOf(covers).receiveResult(startedForResult(covers), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture("cover.png", Color.MAGENTA).getPath()))));
        // Waits until the newest cover belongs to this user, so a cover already in the store
        // cannot satisfy the check.
        assertTrue(AppDriver.waitFor(() -> profile().covers.size() > 0 && profile().covers.get(profile().covers.size() - 1).userId.equals(me.userId), 15000));
        ProfileApi.Cover c = profile().covers.get(profile().covers.size() - 1);
        assertTrue(get(c.coverUrl).length > 0);
        // After one upload the grid shows two rows, the new cover plus the add entry.
        assertTrue(AppDriver.waitFor(() -> rv.getAdapter().getItemCount() == 2, 5000));
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        clickInDialog(R.id.tv_pos);
        assertTrue(AppDriver.waitFor(() -> !profile().covers.contains(c), 10000));
    }

    /** E7: upload private photos from the own 相册 tab; they get the configured price and the tab lists them. */
    @Test
    public void uploadPrivatePhotos() throws Exception {
        // The config value under the key "1" is the price that uploaded private photos are
        // expected to get; 30 differs from the 10 that seeded photos use, so the assert below
        // proves where it came from.
        store().appKeys.put("1", "30");
        Store.User me = me(true);
        MyInfoActivity info = ownProfile();
        RecyclerView album = tabList(info, 1, PicFragment.class, 1);
        row(album, 0).performClick();
        com.gartatix.ml.ui.activity.UploadPicActivity upload = reach(com.gartatix.ml.ui.activity.UploadPicActivity.class);
        row(upload.findViewById(R.id.rv_pic), 0).findViewById(R.id.rl_add).performClick();
        AppDriver.idle();
        clickTextInDialog("从相册选择");
        shadowOf(upload).receiveResult(startedForResult(upload), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture("secret.png", Color.CYAN).getPath()))));
        AppDriver.idle();
        click(upload, R.id.layout_topbar_tv_right);
        // Waits for the screen to close after the upload; the success toast is then checked once
        // without polling.
        assertTrue(AppDriver.waitFor(upload::isFinishing, 15000));
        assertTrue(toast("上传成功"));
        Store.PrivatePhoto p = store().privatePhotos.get(store().privatePhotos.size() - 1);
        // Photo user ids are ints while user ids are strings, hence the conversion before
        // comparing.
        assertEquals(me.userId, String.valueOf(p.userId));
        assertTrue(get(p.picUrl).length > 0);
        assertEquals(30, p.price);
        assertTrue(AppDriver.waitFor(() -> album.getAdapter().getItemCount() == 2, 10000));
    }

    /** E8: post a video from the own 视频 tab: the video and its cover go to object storage, the server and the tab list it. */
    @Test
    public void postVideo() throws Exception {
        Store.User me = me(true);
        // The clip is a small file in the app's external files directory; only its path and the
        // metadata registered below matter to the retriever.
        java.io.File clip = new java.io.File(AppDriver.app().getExternalFilesDir(null), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers the clip as 64 by 64 and 1000 ms long, and gives it a red frame at 500000 µs,
        // which is 0.5 s into the clip, so a cover can be extracted without a real decoder.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 500000, frame);
        MyInfoActivity info = ownProfile();
        RecyclerView videos = tabList(info, 2, VideoFragment.class, 1);
        row(videos, 0).performClick();
        com.gartatix.ml.ui.activity.PostVideosActivity post = reach(com.gartatix.ml.ui.activity.PostVideosActivity.class);
        click(post, R.id.iv_cover);
        // The picker result carries the clip as a file URI in the intent data, not as an extra.
        shadowOf(post).receiveResult(startedForResult(post), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        type(post, R.id.et_description, "海边");
        click(post, R.id.tv_publish);
        // The store holds video user ids as ints, so the saved string id is parsed before
        // comparing.
        assertTrue(AppDriver.waitFor(() -> !store().videos.isEmpty() && store().videos.get(store().videos.size() - 1).userId == Integer.parseInt(me.userId), 15000));
        Store.Video v = store().videos.get(store().videos.size() - 1);
        assertEquals("海边", v.describe);
        assertTrue(get(v.vidUrl).length > 0);
        assertTrue(get(v.coverUrl).length > 0);
        assertTrue(AppDriver.waitFor(() -> videos.getAdapter().getItemCount() == 2, 10000));
    }

    /**
     * Opens the edit hub through the edit button, which only the own profile shows.
     */
    private com.gartatix.ml.ui.activity.EditUserInfoActivity editHub() throws Exception {
        MyInfoActivity info = ownProfile();
        click(info, R.id.iv_edit);
        return reach(com.gartatix.ml.ui.activity.EditUserInfoActivity.class);
    }

    private static Store.PrivatePhoto privatePhoto(Store.User owner, String name) {
        // Seeds a private photo owned by the given user, with the store's next id, a URL named
        // after the file, and a price of 10.
        Store.PrivatePhoto p = new Store.PrivatePhoto();
        p.privateId = store().nextId();
        p.userId = Integer.parseInt(owner.userId);
        p.picUrl = AppDriver.backend.url() + "/miliao/pic/" + name;
        p.price = 10;
        store().privatePhotos.add(p);
        return p;
    }

    private static Store.Video video(Store.User owner, String describe) {
        // Seeds a video whose file and cover URLs are both built from its new id, so each video
        // gets distinct URLs on the test backend.
        Store.Video v = new Store.Video();
        v.videoId = store().nextId();
        v.userId = Integer.parseInt(owner.userId);
        v.vidUrl = AppDriver.backend.url() + "/miliao/video/" + v.videoId + ".mp4";
        v.coverUrl = AppDriver.backend.url() + "/miliao/pic/" + v.videoId + ".png";
        v.describe = describe;
        v.createTime = "2026-12-14 10:00:00";
        store().videos.add(v);
        return v;
    }

    /** The next activity the app starts, of the given class, as an intent (its screen is not brought up). */
    private Intent reachIntent(Class<? extends Activity> cls) throws Exception {
        // Skips started activities of other classes and returns the first intent for the wanted
        // class; each wait allows 10 s, and a timeout fails with the class name in the message.
        while (true) {
            Intent next = driver.waitForStartedActivity(10000);
            assertNotNull("app did not open " + cls.getSimpleName(), next);
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
    }
}
