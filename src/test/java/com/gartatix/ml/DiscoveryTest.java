/*
 * Robolectric tests that drive MainActivity's discovery screens (the video feed, the 寻友 pager,
 * search, ranking, greetings, the floating activity image, the VIP area, random matching) against
 * data seeded into store(). Each test first fills store() with hosts, videos, follows, labels, app
 * keys or config, marks a user as started, launches MainActivity and moves to a tab or pager page.
 * It then polls with AppDriver.waitFor, because lists fill asynchronously, and asserts on row
 * text, view visibility, the next started Intent or what store() recorded. The private helpers
 * build host users and videos, wait for fragment views, and search list rows for a text.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.AffinityMateFragment;
import com.gartatix.ml.ui.fragment.RobToChatFragment;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.LoginActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.SearchActivity;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.gartatix.ml.ui.fragment.FindFragment;
import com.gartatix.ml.ui.fragment.HomeFragment;
import com.gartatix.ml.ui.fragment.VideoListFragment;
import com.gartatix.ml.ui.fragment.VipAreaFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.pictureselect.MultiImageSelectorActivity;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.gartatix.ml.util.x5.X5WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** The main screen's tabs and the discovery jobs M1, M2, M6, D1–D9, D11, D12, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends JobTest {

    /** M1: the 视频 tab lists the videos users posted: 推荐 the most liked first, 最新 the newest first. */
    @Test
    public void videoFeed() throws Exception {
        // The older video has love 5 and the newer love 0, so a like-ordered 推荐 list puts the
        // older one first, while the newer one, created second, is expected at the top of 最新.
        Store.User poster = host("发视频的");
        Store.Video older = video(poster, "老视频", 5);
        Store.Video newer = video(poster, "新视频", 0);
        // The viewer is a fresh plain user, not the poster, so the feed is checked as another user
        // sees it.
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_VIDEO);
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // The first VideoListFragment in HomeFragment's child manager is the 推荐 list; fragment()
        // has already waited until its view exists.
        RecyclerView recommended = fragment(home.getChildFragmentManager(), VideoListFragment.class).getView().findViewById(R.id.videolist_rv);
        assertEquals(older.describe, text(row(recommended, 0), R.id.tv_desc));
        assertEquals(poster.nickName, text(row(recommended, 0), R.id.tv_nickname));
        click(home.getView().findViewById(R.id.home_tv_zuixin));
        // Tapping 最新 adds a second child fragment, so the test waits for a count of two and then
        // reads the list at index 1.
        assertTrue(AppDriver.waitFor(() -> home.getChildFragmentManager().getFragments().size() == 2, 5000));
        RecyclerView latest = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.videolist_rv);
        assertEquals(newer.describe, text(row(latest, 0), R.id.tv_desc));
    }

    /** M2 + D3: the 寻友 tab opens on 视频聊 with the hosts who take video calls; 语音聊 lists those who take voice calls. */
    @Test
    public void findTabVideoAndVoiceHosts() throws Exception {
        Store.User video = host("视频主播");
        // isCall is 0 for this host, so it should only appear among the video-call hosts.
        video.isCall = 0;
        Store.User voice = host("语音主播");
        // isVideo is 0 for this host, so it should only appear among the voice-call hosts.
        voice.isVideo = 0;
        started(store().newUser());
        // The flag is set before launchTo, and the pager is then expected to have five pages,
        // opening on page 1.
        SPUtils.setParam(SPUtils.VOICETAB, true);
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        ViewPager pager = find.getView().findViewById(R.id.vp_container);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        RecyclerView videoHosts = page(find, 1).getView().findViewById(R.id.rv_hot);
        assertTrue(AppDriver.waitFor(() -> find(videoHosts, video.nickName) != null, 5000));
        // shows() scrolls every adapter position into view, so the absence check covers the whole
        // list, not only the rows laid out on screen.
        assertTrue(!shows(videoHosts, voice.nickName));
        pager.setCurrentItem(3);
        // Idling after setCurrentItem lets the pager create the page at index 3 before page() asks
        // for its view.
        AppDriver.idle();
        RecyclerView voiceHosts = page(find, 3).getView().findViewById(R.id.rv_hot);
        assertTrue(AppDriver.waitFor(() -> find(voiceHosts, voice.nickName) != null, 5000));
        assertTrue(!shows(voiceHosts, video.nickName));
    }

    /** D1: 关注 lists the hosts the user follows; a tap opens the host's profile. */
    @Test
    public void followedHosts() throws Exception {
        Store.User followed = host("关注的主播");
        Store.User notFollowed = host("没关注的主播");
        Store.User me = started(store().newUser());
        // Follows are stored as "follower>followed" id strings, the same form that greetings uses
        // further down.
        store().follows.add(me.userId + ">" + followed.userId);
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        ((ViewPager) find.getView().findViewById(R.id.vp_container)).setCurrentItem(0);
        AppDriver.idle();
        // The 关注 page keeps its list under rv_new, while the other pages tested here use rv_hot.
        RecyclerView list = page(find, 0).getView().findViewById(R.id.rv_new);
        assertTrue(AppDriver.waitFor(() -> find(list, followed.nickName) != null, 5000));
        assertEquals(null, find(list, notFollowed.nickName));
        // rowWith only searches attached child views, which holds here because the wait above
        // found the host in the list.
        rowWith(list, followed.nickName).performClick();
        AppDriver.idle();
        Intent profile = driver.waitForStartedActivity(5000);
        assertEquals(MyInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The host's id is looked for in the extras' string form, so the test does not depend on
        // the extra's key.
        assertTrue(profile.getExtras().toString().contains(followed.userId));
    }

    /** D4: 新人 lists the newest hosts first. */
    @Test
    public void newHosts() throws Exception {
        // The old host is created first and the new one second, so a newest-first list should show
        // 新主播 in row 0.
        host("老主播");
        Store.User newest = host("新主播");
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        ((ViewPager) find.getView().findViewById(R.id.vp_container)).setCurrentItem(2);
        AppDriver.idle();
        RecyclerView list = page(find, 2).getView().findViewById(R.id.rv_hot);
        // Waiting for both rows prevents row 0 from being checked while only one host has loaded.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() >= 2, 5000));
        assertNotNull(find(row(list, 0), newest.nickName));
    }

    /** D5: 附近 lists the hosts near the device's last known location, nearest first, to a VIP. */
    @Test
    public void nearbyForVip() throws Exception {
        Store.User far = host("远的主播");
        // Coordinates read as longitude then latitude: the near host's 116.41,39.91 lies next to
        // the device's 116.4/39.9, and this one lies several degrees away.
        far.coordinate = "121.47,31.23";
        Store.User near = host("近的主播");
        near.coordinate = "116.41,39.91";
        Store.User me = store().newUser();
        // VIP status is set before started(me), so the user is already a VIP when the app
        // launches.
        me.isVip = 1;
        started(me);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // The shadow LocationManager hands the page a last known GPS fix without a real provider.
        shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        ((ViewPager) find.getView().findViewById(R.id.vp_container)).setCurrentItem(3);
        AppDriver.idle();
        RecyclerView list = page(find, 3).getView().findViewById(R.id.rv_hot);
        assertTrue(AppDriver.waitFor(() -> find(list, near.nickName) != null, 5000));
        assertNotNull(find(row(list, 0), near.nickName));
        // The far host only has to be present somewhere in the list, so shows() scrolls to find it
        // rather than checking a fixed row.
        assertTrue(shows(list, far.nickName));
    }

    /** D5, error branch: a user who is not a VIP gets the VIP offer instead of the list, and its button opens VipListActivity. */
    @Test
    public void nearbyForNonVip() throws Exception {
        host("广州的主播").coordinate = "113.26,23.13";
        // This user is left without isVip, which puts the 附近 page on the VIP-offer branch.
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        ((ViewPager) find.getView().findViewById(R.id.vp_container)).setCurrentItem(3);
        AppDriver.idle();
        View local = page(find, 3).getView();
        // The VIP offer container shows and the list container is gone, so no hosts are displayed.
        assertEquals(View.VISIBLE, local.findViewById(R.id.vip_close_container).getVisibility());
        assertEquals(View.GONE, local.findViewById(R.id.vip_open_container).getVisibility());
        click(local.findViewById(R.id.loca_vip_btn));
        reach(VipListActivity.class);
    }

    /** D6: search by ID finds the host; a tap opens the chat with them. */
    @Test
    public void searchById() throws Exception {
        Store.User wanted = host("要找的主播");
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        click(find.getView().findViewById(R.id.iv_search));
        SearchActivity search = reach(SearchActivity.class);
        // The search text is the host's userId string, exactly as it is stored.
        type(search, R.id.et_search, wanted.userId);
        click(search, R.id.iv_search);
        RecyclerView list = search.findViewById(R.id.rv);
        assertTrue(AppDriver.waitFor(() -> find(list, wanted.nickName) != null, 5000));
        // Row 0 is tapped because an id search is expected to return just the matching host.
        row(list, 0).performClick();
        AppDriver.idle();
        Intent chat = driver.waitForStartedActivity(5000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // ChatActivity is expected to receive the peer's id under the "userId" string extra.
        assertEquals(wanted.userId, chat.getStringExtra("userId"));
    }

    /** D6, error branch: an ID nobody has gets the app's "用户不存在". */
    @Test
    public void searchUnknownId() throws Exception {
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        click(find.getView().findViewById(R.id.iv_search));
        SearchActivity search = reach(SearchActivity.class);
        type(search, R.id.et_search, "99999999");
        click(search, R.id.iv_search);
        // The toast is polled, since it only appears after the search call answers.
        assertTrue(AppDriver.waitFor(() -> toast("用户不存在"), 5000));
    }

    /** D6: search by label: the label cloud lists the labels; a label lists the hosts who have it. */
    @Test
    public void searchByLabel() throws Exception {
        store().labels.add("温柔");
        store().labels.add("御姐");
        Store.User gentle = host("温柔的主播");
        // The two hosts carry different typeLike values, and only the one with "1" is expected
        // under 温柔.
        gentle.typeLike = "1";
        Store.User other = host("御姐主播");
        other.typeLike = "2";
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        click(find.getView().findViewById(R.id.iv_search));
        SearchActivity search = reach(SearchActivity.class);
        View cloud = search.findViewById(R.id.wwv_label);
        // The label cloud loads asynchronously, so the test waits until the 温柔 label view exists
        // before tapping it.
        assertTrue(AppDriver.waitFor(() -> find(cloud, "温柔") != null, 5000));
        click(find(cloud, "温柔"));
        RecyclerView list = search.findViewById(R.id.rv);
        assertTrue(AppDriver.waitFor(() -> find(list, gentle.nickName) != null, 5000));
        assertEquals(null, find(list, other.nickName));
        // then a search by a user's id shows that user in place of the label's results
        type(search, R.id.et_search, other.userId);
        // The id search writes into the same rv list, so the checks below show that the label's
        // results were replaced.
        click(search, R.id.iv_search);
        assertTrue(AppDriver.waitFor(() -> find(list, other.nickName) != null, 5000));
        assertEquals(null, find(list, gentle.nickName));
    }

    /** D7: the rank button opens the ranking page the server names (appkey rankingList). */
    @Test
    public void rank() throws Exception {
        // The ranking URL comes from the appKeys entry rankingList, set before launch.
        store().appKeys.put("rankingList", "http://h5.example/rank");
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        click(find.getView().findViewById(R.id.iv_rank));
        Intent page = driver.waitForStartedActivity(5000);
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is expected somewhere in the web activity's extras.
        assertTrue(page.getExtras().toString().contains("http://h5.example/rank"));
    }

    /** D8: the encounter icon switches to the 相遇 tab. */
    @Test
    public void encounterIcon() throws Exception {
        started(store().newUser());
        // The SWITCH_OY flag is set before launch, and the encounter icon is then expected to be
        // visible.
        SPUtils.setParam(SPUtils.SWITCH_OY, true);
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        View icon = find.getView().findViewById(R.id.home_encounter_img);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        AffinityMateFragment affinity = fragment(main.getSupportFragmentManager(), AffinityMateFragment.class);
        // The tabs are shown and hidden rather than replaced, so the check is that
        // AffinityMateFragment is not hidden while FindFragment is.
        assertTrue(AppDriver.waitFor(() -> !affinity.isHidden() && find.isHidden(), 5000));
    }

    /** D8: a host picks users in the greeting dialog and a picture: each gets it in their chat; the server counts the greetings. */
    @Test
    public void greetSeveral() throws Exception {
        // Two plain users are the greeting targets, and the started user is a host, which is the
        // case in which the dialog appears.
        Store.User first = store().newUser();
        Store.User second = store().newUser();
        Store.User me = started(host("打招呼的主播"));
        // Camera permission is granted before launch, ahead of the picture picker.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = launchTo(MainActivity.class);
        // The greeting dialog opens on its own after launch; the test waits until it lists the
        // second user, then checks that the first is listed too.
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), second.nickName) != null, 5000));
        assertNotNull(find(dialog().getWindow().getDecorView(), first.nickName));
        clickInDialog(R.id.tv_hello);
        Intent pick = startedForResult(main);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries one picture path under select_result, the way the picker returns its
        // choice.
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(picture("hello.png", Color.MAGENTA).getPath())));
        // Feeding RESULT_OK back to MainActivity stands in for the picker closing with that
        // picture.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked);
        AppDriver.idle();
        // Each greeting is recorded as a "host>user" id string, one per chosen user.
        assertTrue(AppDriver.waitFor(() -> store().greetings.contains(me.userId + ">" + first.userId)
                && store().greetings.contains(me.userId + ">" + second.userId), 5000));
        // The first message in each user's conversation with the host must be an image, i.e. the
        // chosen picture.
        assertEquals(MsgTypeEnum.image, NimCloud.conversation(first.userId, me.userId).get(0).getMsgType());
        assertEquals(MsgTypeEnum.image, NimCloud.conversation(second.userId, me.userId).get(0).getMsgType());
    }

    /** D9: the floating activity image shows the active entry; a tap counts the click and opens its page. */
    @Test
    public void floatingActivity() throws Exception {
        // The entry is the config map store() serves for the floating image; the LinkedHashMap
        // keeps the keys in insertion order.
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("site", 1);
        entry.put("status", 1);
        entry.put("displayResources", "");
        entry.put("linkUrlUser", "http://h5.example/summer");
        entry.put("linkUrlHost", "http://h5.example/summer-host");
        store().activeConfs.add(entry);
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        FindFragment find = fragment(main.getSupportFragmentManager(), FindFragment.class);
        View image = find.getView().findViewById(R.id.rob_chat_main_image);
        assertTrue(AppDriver.waitFor(() -> image.getVisibility() == View.VISIBLE, 5000));
        click(image);
        Intent page = driver.waitForStartedActivity(5000);
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The viewer is a plain user, so the user link is the page expected in the extras.
        assertTrue(page.getExtras().toString().contains("http://h5.example/summer"));
        // statistics maps a key to a count; one tap must count exactly once under key 1.
        assertEquals(Integer.valueOf(1), store().statistics.get(1));
    }

    /** M6: the VIP tab hosts 免费抢聊, 私密视频 and 秘密偷听; its "open VIP" button offers the VIP cards. */
    @Test
    public void vipArea() throws Exception {
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_VIP);
        VipAreaFragment vip = fragment(main.getSupportFragmentManager(), VipAreaFragment.class);
        ViewPager pages = vip.getView().findViewById(R.id.vp_vip);
        assertEquals(3, pages.getAdapter().getCount());
        // The first tab's title must be 免费抢聊.
        assertEquals("免费抢聊", ((SlidingTabLayout) vip.getView().findViewById(R.id.tl_vip_title)).getTitleView(0).getText().toString());
        // RobToChatFragment must already be attached once the VIP tab shows, since it backs the
        // first page.
        assertNotNull(fragment(main.getSupportFragmentManager(), RobToChatFragment.class));
        click(vip.getView().findViewById(R.id.tv_open_vip));
        reach(VipListActivity.class);
    }

    /** D11: 免费抢聊 lists the online hosts; a VIP's tap places a video call to one. */
    @Test
    public void robToChat() throws Exception {
        Store.User online = host("在线主播");
        Store.User offline = host("离线主播");
        // isLine 0 marks this host offline, so it must not appear among the online hosts.
        offline.isLine = 0;
        Store.User me = store().newUser();
        me.isVip = 1;
        // host() sets videoPrice to "20", and the caller has a deposit of 100 besides VIP status.
        me.wallet.deposit = 100;
        started(me);
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_VIP);
        RobToChatFragment rob = fragment(main.getSupportFragmentManager(), RobToChatFragment.class);
        RecyclerView list = rob.getView().findViewById(R.id.rcy_robtochat);
        assertTrue(AppDriver.waitFor(() -> find(list, online.nickName) != null, 5000));
        assertEquals(null, find(list, offline.nickName));
        // The tap goes to the phone icon inside the online host's row, not to the row itself.
        click(rowWith(list, online.nickName).findViewById(R.id.cv_vip_phone));
        Intent call = driver.waitForStartedActivity(5000);
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(online.userId, call.getStringExtra(VideoChatActivity.KEY_ACCOUNT));
    }

    /** D12: 相遇 matches an online video host; once the host answers, the call screen opens. */
    @Test
    public void randomMatch() throws Exception {
        Store.User online = host("在线主播");
        Store.User offline = host("离线主播");
        offline.isLine = 0;
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_AFFINITY);
        AffinityMateFragment affinity = fragment(main.getSupportFragmentManager(), AffinityMateFragment.class);
        // Video mode is picked first, then matching starts; the calling view then shows while the
        // call is pending.
        click(affinity.getView().findViewById(R.id.am_video_tv));
        click(affinity.getView().findViewById(R.id.am_start_btn));
        assertTrue(AppDriver.waitFor(() -> affinity.getView().findViewById(R.id.am_call_ing).getVisibility() == View.VISIBLE, 5000));
        // the host answers on their device
        AVChatManager.getInstance().accept2(AVChatManager.getInstance().getCurrentChatId(), null);
        Intent call = driver.waitForStartedActivity(5000);
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
        // one of the online hosts who take video calls
        Store.User callee = store().users.get(call.getStringExtra(VideoChatActivity.KEY_ACCOUNT));
        assertEquals(1, callee.isHost);
        assertEquals(1, callee.isLine);
        assertEquals(1, callee.isVideo);
    }

    /** Error branch: a list call answered 401 (the session ended) logs out to the login screen. */
    @Test
    public void listCallUnauthorized() throws Exception {
        Store.User me = started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        // Tokens are revoked only after launch, so launching succeeds and the 401 hits the list
        // call that the tab switch makes.
        store().revokeTokens(me.userId);
        tab(main, TAB_VIDEO);
        reach(LoginActivity.class);
        // The logout toast is checked after LoginActivity is reached.
        assertTrue(toast("登录超时，请重新登陆"));
    }

    // ---- helpers ----

    private Store.User host(String name) {
        // Builds a host: the nickname gets the userId appended, so names are unique even when
        // tests reuse a prefix, and text searches hit only this host.
        Store.User h = store().newUser();
        h.nickName = name + h.userId;
        h.isHost = 1;
        h.sex = 2;
        h.chatPrice = "10";
        h.videoPrice = "20";
        return h;
    }

    /**
     * Adds a video for the poster to store().videos with a fresh id, a description and a like
     * count, and returns it so the test can compare its description.
     */
    private static Store.Video video(Store.User poster, String describe, int love) {
        Store.Video v = new Store.Video();
        v.videoId = store().nextId();
        // Video keeps the poster's id as an int while User keeps it as a String, so it is parsed
        // here; a non-numeric id would throw NumberFormatException.
        v.userId = Integer.parseInt(poster.userId);
        v.describe = describe;
        v.love = love;
        v.vidUrl = "http://127.0.0.1/none.mp4";
        v.coverUrl = "";
        store().videos.add(v);
        return v;
    }

    /**
     * Waits up to 5 s until some fragment of this class has a view, failing the assertion
     * otherwise, then returns the first instance of the class in the manager's list.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) throws Exception {
        assertTrue(AppDriver.waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        }, 5000));
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The page of the 寻友 pager at this position, once its view is made. */
    private static Fragment page(FindFragment find, int position) throws Exception {
        // Takes the fragment for a position from the 寻友 pager's FragmentPagerAdapter and waits up
        // to 5 s for its view, so callers can look up list views right away.
        ViewPager pager = find.getView().findViewById(R.id.vp_container);
        Fragment f = (Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        assertTrue(AppDriver.waitFor(() -> f.getView() != null, 5000));
        return f;
    }

    /**
     * Reads the text of a child view of a row; the view must be a TextView, or the cast throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fails on a missing view and on a performClick that reports no click handled, then idles so
     * that the work the click starts runs before the next check.
     */
    private static void click(View v) {
        assertNotNull(v);
        assertTrue(v.performClick());
        AppDriver.idle();
    }

    /** Whether some row of the list, scrolled into view, shows this text. */
    private static boolean shows(RecyclerView list, String text) throws Exception {
        // Walks every adapter position and scrolls to each one, because a RecyclerView only binds
        // view holders for rows near the screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            // After each scroll, waits until the holder at that position is bound, since
            // findViewHolderForAdapterPosition returns null until then.
            assertTrue(AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
            if (find(list.findViewHolderForAdapterPosition(position).itemView, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The row of a list that shows this text. */
    private static View rowWith(RecyclerView list, String text) {
        // Unlike shows(), only the children currently attached are searched, so the row must
        // already be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // An AssertionError fails the calling test with the text that was missing.
        throw new AssertionError("no row with " + text);
    }

}
