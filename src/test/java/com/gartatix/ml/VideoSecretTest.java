/*
 * Drives the app's short-video and secret-question screens end to end under Robolectric, with a
 * microphone shadow, and checks each result in the in-memory backend objects reached through
 * store(), VideoApi and SecretApi. Each test seeds users, videos, comments or questions straight
 * into those shared collections, logs a user in with started or savedLogin, and opens
 * MainActivity. It then walks the real fragments and lists through the helpers at the bottom. Most
 * screens load asynchronously, so every check polls with AppDriver.waitFor instead of asserting at
 * once. Hosts and videos made here are recorded per test and undone in cleanUp, because the
 * backend data outlives a single test class.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.bean.VideoListBean;
import com.gartatix.ml.ui.activity.AskSecrekActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyPicVideoActivity;
import com.gartatix.ml.ui.activity.PastSecrekActivity;
import com.gartatix.ml.ui.activity.PlayerVideoActivity;
import com.gartatix.ml.ui.activity.PostVideosActivity;
import com.gartatix.ml.ui.activity.SecrekSpecificActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.activity.VideoPlayerActivity;
import com.gartatix.ml.ui.activity.VipVideoActivity;
import com.gartatix.ml.ui.activity.VipVideoListActivity;
import com.gartatix.ml.ui.fragment.CommunityFragment;
import com.gartatix.ml.ui.fragment.HomeFragment;
import com.gartatix.ml.ui.fragment.NewCommunityFragment;
import com.gartatix.ml.ui.fragment.SecrekFragment;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.ui.fragment.VideoListFragment;
import com.gartatix.ml.ui.fragment.VipAreaFragment;
import com.gartatix.ml.view.dialog.CommentDialogFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.SecretApi;
import backend.Store;
import backend.VideoApi;

/** Short videos V1–V4 and secret listening S1–S3, driven through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class VideoSecretTest extends JobTest {

    /** V1: the 视频 tab's full-screen feed: like, follow, and the call button through the poster's status and the wallet to the video call. */
    @Test
    public void videoFeedLikeFollowCall() throws Exception {
        // The poster's video gets boost 1, which gives it 100000 likes so it sorts ahead of other
        // seeded videos in the most-liked 推荐 feed and lands in row 0.
        Store.User poster = host("发视频的");
        Store.Video v = video(poster, "海边日落", 1);
        Store.User me = store().newUser();
        // 100 coins lets the call button get past the wallet check; the host made by host() has a
        // videoPrice of 20.
        me.wallet.deposit = 100;
        started(me);
        MainActivity main = launchTo(MainActivity.class);
        View row = feedRow(main);
        assertEquals("海边日落", text(row, R.id.tv_desc));
        // on mobile data the feed asks once before it plays
        assertTrue(AppDriver.waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "继续播放") != null, 5000));
        clickTextInDialog("继续播放");
        // The expected URL is built the same way video() builds v.vidUrl, so a match shows the row
        // plays this exact video's file from the backend.
        assertEquals(AppDriver.backend.url() + "/miliao/video/" + v.videoId + ".mp4", playing(row.findViewById(R.id.video_player)));

        click(row.findViewById(R.id.ll_zan));
        assertTrue(AppDriver.waitFor(() -> toast("点赞成功"), 10000));
        assertTrue(v.likes.contains(me.userId));
        // v.love is read after the like, so the row must show the same count the backend now
        // holds, whatever the increment was.
        assertEquals(String.valueOf(v.love), text(row, R.id.tv_zan_num));

        click(row.findViewById(R.id.iv_concern));
        assertTrue(AppDriver.waitFor(() -> toast("关注成功"), 10000));
        assertTrue(store().follows(me.userId, poster.userId));
        assertEquals(View.GONE, row.findViewById(R.id.iv_concern).getVisibility());

        // Both permissions are granted up front so the call starts at once; otherwise a runtime
        // permission request would come first and no activity would start.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        click(row.findViewById(R.id.iv_video));
        Intent call = driver.waitForStartedActivity(10000);
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(poster.userId, call.getStringExtra(VideoChatActivity.KEY_ACCOUNT));
    }

    /** V2: a video's comments from the feed; a comment sent is kept and the counts go up. */
    @Test
    public void videoComments() throws Exception {
        Store.User poster = host("有评论的");
        Store.Video v = video(poster, "有评论的视频", 1);
        // The comment is put into VideoApi.comments directly and commentNum is set by hand,
        // because the list and the count are separate fields and the title is expected to read
        // 1条评论.
        VideoApi.VideoComment c = new VideoApi.VideoComment();
        c.videoId = v.videoId;
        c.userId = store().newUser().userId;
        c.content = "拍得真好";
        VideoApi.comments.add(c);
        v.commentNum = 1;
        Store.User me = started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        View row = feedRow(main);
        click(row.findViewById(R.id.ll_comment));
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        VideoListFragment feed = fragment(home.getChildFragmentManager(), VideoListFragment.class);
        CommentDialogFragment dialog = fragment(feed.getChildFragmentManager(), CommentDialogFragment.class);
        TextView title = dialog.getView().findViewById(R.id.tv_title);
        assertTrue(AppDriver.waitFor(() -> "1条评论".equals(title.getText().toString()), 10000));
        RecyclerView list = dialog.getView().findViewById(R.id.rv_comment);
        assertNotNull(find(row(list, 0), "拍得真好"));

        click(dialog.getView().findViewById(R.id.tv_test));
        // tv_test opens a separate input dialog, so the field is found in dialog(), not in the
        // comment sheet's view.
        EditText input = dialog().findViewById(R.id.et_input);
        input.setText("我也想去");
        // Sending through the editor action with IME_ACTION_SEND, not a button, is how this input
        // submits a comment.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppDriver.waitFor(() -> "2条评论".equals(title.getText().toString()), 10000));
        assertTrue(toast("发送成功"));
        // The count on the feed row is expected to change as well, not only the sheet's title.
        assertEquals("2", text(row, R.id.tv_comment));
        assertEquals(2, v.commentNum);
        VideoApi.VideoComment sent = VideoApi.comments.get(VideoApi.comments.size() - 1);
        assertEquals(me.userId, sent.userId);
        assertEquals("我也想去", sent.content);

        // a comment with a percent sign is sent as it is
        click(dialog.getView().findViewById(R.id.tv_test));
        EditText again = dialog().findViewById(R.id.et_input);
        again.setText("100%");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(AppDriver.waitFor(() -> "3条评论".equals(title.getText().toString()), 10000));
        // The newest comment is expected at the top of the list, child 0, once it reloads.
        assertTrue(AppDriver.waitFor(() -> find(list.getChildAt(0), "100%") != null, 5000));
        assertEquals(3, v.commentNum);
        assertEquals("100%", VideoApi.comments.get(VideoApi.comments.size() - 1).content);
    }

    /** V3: a VIP opens the VIP area's 私密视频, the VIP list and a private video: it plays, is liked, commented on, and called from. */
    @Test
    public void vipPrivateVideo() throws Exception {
        Store.User poster = host("私密视频的");
        // the 私密视频 page lists the public videos, behind its entrance to the VIP ones
        video(poster, "公开的视频", 0);
        Store.Video v = video(poster, "只给VIP看", 0);
        // videoOpenType 2 is what puts this video on the VIP list rather than among the public
        // ones.
        v.videoOpenType = 2;
        Store.User me = store().newUser();
        // isVip 1 is what lets the entrance open VipVideoListActivity; the next test covers a user
        // without it.
        me.isVip = 1;
        me.wallet.deposit = 100;
        started(me);
        MainActivity main = launchTo(MainActivity.class);
        View page = vipPage(main, 1, CommunityFragment.class);
        RecyclerView grid = page.findViewById(R.id.rcy_community);
        item(grid, 0).findViewById(R.id.ll_vip_video).performClick();
        VipVideoListActivity vipList = reach(VipVideoListActivity.class);
        RecyclerView vipGrid = vipList.findViewById(R.id.rcy_community);
        item(vipGrid, 0).findViewById(R.id.cv_community).performClick();
        VipVideoActivity player = reach(VipVideoActivity.class);
        assertEquals("只给VIP看", ((TextView) player.findViewById(R.id.tv_desc)).getText().toString());
        // Here the expected URL is v.vidUrl itself, which video() built from the backend URL and
        // the videoId.
        assertEquals(v.vidUrl, playing(player.findViewById(R.id.video_player)));

        click(player, R.id.ll_zan);
        assertTrue(AppDriver.waitFor(() -> toast("点赞成功"), 10000));
        assertTrue(v.likes.contains(me.userId));

        click(player, R.id.ll_comment);
        CommentDialogFragment dialog = fragment(player.getSupportFragmentManager(), CommentDialogFragment.class);
        click(dialog.getView().findViewById(R.id.tv_test));
        EditText input = dialog().findViewById(R.id.et_input);
        input.setText("VIP专属");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After the comment, only the player's own counter is checked; it must read 1 since the
        // video started with no comments.
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) player.findViewById(R.id.tv_comment)).getText().toString()), 10000));
        assertEquals(1, v.commentNum);

        click(player, R.id.iv_video);
        Intent call = driver.waitForStartedActivity(10000);
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(poster.userId, call.getStringExtra(VideoChatActivity.KEY_ACCOUNT));
    }

    /** V3, error branch: a user who is not a VIP gets the VIP offer instead of the private videos. */
    @Test
    public void privateVideosForNonVip() throws Exception {
        Store.User poster = host("私密视频的");
        video(poster, "公开的视频", 0);
        Store.Video v = video(poster, "只给VIP看", 0);
        v.videoOpenType = 2;
        started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        View page = vipPage(main, 1, CommunityFragment.class);
        RecyclerView grid = page.findViewById(R.id.rcy_community);
        item(grid, 0).findViewById(R.id.ll_vip_video).performClick();
        // The grid's data must not hold the VIP-only video; null entries are let through because
        // the adapter's list may hold entries that are not VideoListBean items.
        for (Object shown : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            assertTrue(shown == null || ((VideoListBean) shown).getVideoId() != v.videoId);
        }
        // Idling first lets the hint dialog's fragment transaction run before the manager is
        // searched.
        AppDriver.idle();
        TopUpHintFragment hint = fragment(main.getSupportFragmentManager(), TopUpHintFragment.class);
        assertEquals("您当前为非VIP用户，暂时无法播放", text(hint.getView(), R.id.tv_hint_content));
        // No activity may have been started: the hint is the only answer for a user who is not a
        // VIP.
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
    }

    /** V3: a host posts a video from the VIP area's 私密视频: the video and its first frame go to storage and the video is posted. */
    @Test
    public void postVideo() throws Exception {
        Store.User me = host("发视频的主播");
        started(me);
        // a video on the phone, 2 s of 320x240, whose first frames the media retriever gives
        File file = new File(AppDriver.app().getExternalFilesDir(null), "trip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The metadata and frame are registered for the file's absolute path, so they apply only
        // if the app opens the file by that same path.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1000000, frame);

        MainActivity main = launchTo(MainActivity.class);
        View page = vipPage(main, 1, CommunityFragment.class);
        View add = page.findViewById(R.id.add_video);
        // The add button is clicked only once it has a listener; an early click would do nothing
        // and performClick would return false.
        assertTrue(AppDriver.waitFor(() -> add.hasOnClickListeners(), 10000));
        click(add);
        PostVideosActivity post = reach(PostVideosActivity.class);
        click(post, R.id.iv_cover);
        // Feeds the picker's result back to PostVideosActivity as if a video had been chosen,
        // using the request started by the cover click.
        shadowOf(post).receiveResult(startedForResult(post), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        type(post, R.id.et_description, "周末去海边");
        click(post, R.id.tv_publish);
        // The activity finishing is the sign the uploads and the post both succeeded.
        assertTrue(AppDriver.waitFor(post::isFinishing, 15000));
        assertTrue(toast("上传成功"));

        Store.Video v = store().videos.get(store().videos.size() - 1);
        // The posted video is added to videos so cleanUp removes it from the shared store.
        videos.add(v);
        assertEquals(me.userId, String.valueOf(v.userId));
        assertEquals("周末去海边", v.describe);
        assertTrue(v.vidUrl.startsWith(AppDriver.backend.url() + "/miliao/video/"));
        assertTrue(v.coverUrl.startsWith(AppDriver.backend.url() + "/miliao/pic/"));
        // The stored video must have exactly the file's length, showing the whole file reached
        // storage.
        assertEquals(file.length(), get(v.vidUrl).length);
        assertTrue(get(v.coverUrl).length > 0);
    }

    /** V4: a community post's video plays in PlayerVideoActivity from the stand-in's URL. */
    @Test
    public void communityVideoPlayer() throws Exception {
        String url = AppDriver.backend.url() + "/miliao/video/post.mp4";
        // Registers a 3000 ms media info with no preparation delay for this URL, so the shadowed
        // player can prepare it instead of failing on an unknown source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Store.Post p = new Store.Post();
        p.dynamicId = store().nextId();
        p.userId = store().newUser().userId;
        p.dynamicTextContent = "带视频的动态";
        // sourceType 2 marks the post as a video post, whose single source map gives the video
        // URL, cover and length (3, matching the 3000 ms above).
        p.sourceType = 2;
        Map<String, String> source = new LinkedHashMap<>();
        source.put("dynamicSourceUrl", url);
        source.put("videoImgUrl", AppDriver.backend.url() + "/miliao/pic/post.png");
        source.put("videoTime", "3");
        p.sources.add(source);
        store().posts.add(p);
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        tab(main, TAB_COMMUNITY);
        NewCommunityFragment community = fragment(main.getSupportFragmentManager(), NewCommunityFragment.class);
        ViewPager pager = community.getView().findViewById(R.id.viewpager);
        assertTrue(AppDriver.waitFor(() -> pager.getChildCount() > 0, 5000));
        ViewGroup videos = item(pager.getChildAt(0).findViewById(R.id.rcy_dynamic), 0).findViewById(R.id.gride_vido_view);
        // Waits until the post's video grid has bound its one entry before clicking it.
        assertTrue(AppDriver.waitFor(() -> videos.getChildCount() == 1, 5000));
        videos.getChildAt(0).performClick();
        PlayerVideoActivity player = reach(PlayerVideoActivity.class);
        assertEquals(url, player.getIntent().getStringExtra(PlayerVideoActivity.VIDEOURL));
        // the cover gives way once the player loads the video
        assertTrue(AppDriver.waitFor(() -> player.findViewById(R.id.iv_video_img).getVisibility() == View.GONE, 10000));
    }

    /** V4: the owner plays their own video from 我的视频 in VideoPlayerActivity and deletes it. */
    @Test
    public void ownVideoPlayerAndDelete() throws Exception {
        Store.User me = store().newUser();
        me.isVip = 1;
        started(me);
        // The video belongs to the logged-in user, which is what makes the delete button show in
        // the player.
        Store.Video v = video(me, "我的视频", 0);
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting6);
        MyPicVideoActivity album = reach(MyPicVideoActivity.class);
        RecyclerView grid = album.findViewById(R.id.rv);
        // Item 1 is clicked, not item 0; the test expects the user's one video there.
        item(grid, 1).performClick();
        VideoPlayerActivity player = reach(VideoPlayerActivity.class);
        assertEquals(v.vidUrl, playing(player.findViewById(R.id.video_player)));
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_delete).getVisibility());
        click(player, R.id.iv_delete);
        clickTextInDialog("确定");
        assertTrue(AppDriver.waitFor(player::isFinishing, 10000));
        assertTrue(toast("删除成功"));
        // The video must be gone from the store itself, not just from the screen.
        assertFalse(store().videos.contains(v));
    }

    /** S1: a host answers a question asked of them by recording a voice, and a VIP listens to it on the board. */
    @Test
    public void answerAndListen() throws Exception {
        Store.User asker = store().newUser();
        Store.User me = host("回答的主播");
        // The question is asked of this host, so it shows in their 待回答 list once cb_to_answer is
        // chosen.
        SecretApi.Question q = question(asker, me, "你最喜欢什么季节");
        started(me);
        MainActivity main = launchTo(MainActivity.class);
        View page = vipPage(main, 2, SecrekFragment.class);
        View toAnswer = page.findViewById(R.id.cb_to_answer);
        // cb_to_answer becomes visible only after the page has loaded the user as a host.
        assertTrue(AppDriver.waitFor(() -> toAnswer.getVisibility() == View.VISIBLE, 10000));
        toAnswer.performClick();
        AppDriver.idle();
        RecyclerView list = page.findViewById(R.id.rcy_wait_answer);
        assertNotNull(find(item(list, 0), "你最喜欢什么季节"));
        // 5500 ms lies inside the 5–60 s range the app accepts, which the short-recording test
        // shows is enforced.
        record(item(list, 0).findViewById(R.id.bt_sereck_record), 5500);
        assertTrue(AppDriver.waitFor(() -> {
            try {
                // The row may be rebound while the answer view switches, so a lookup that throws
                // counts as not yet ready.
                return item(list, 0).findViewById(R.id.fl_answer_voice2).getVisibility() == View.VISIBLE;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        // the recorded answer waits to be saved: the list does not start a refresh
        assertFalse(((EasyRefreshLayout) page.findViewById(R.id.refresh_wait_answer)).isRefreshing());
        // The recording is sent only when the save button is pressed; the wait before it shows the
        // list did not reload and drop it.
        item(list, 0).findViewById(R.id.iv_save_voice).performClick();
        assertTrue(AppDriver.waitFor(() -> toast("发送成功"), 15000));
        assertTrue(q.answerUrl.startsWith(AppDriver.backend.url() + "/miliao/audio/"));
        assertTrue(get(q.answerUrl).length > 0);
        // 5500 ms recorded is stored as 5, so the answer time is kept in whole seconds with the
        // part after the last second dropped.
        assertEquals(5, q.answerTime);

        // a VIP on the board listens to the answer
        Store.User listener = store().newUser();
        listener.isVip = 1;
        // Logs in a second, VIP user; launching MainActivity again shows the board as this user
        // sees it.
        started(listener);
        MainActivity other = launchTo(MainActivity.class);
        RecyclerView board = vipPage(other, 2, SecrekFragment.class).findViewById(R.id.rcy_secrek);
        View answered = rowWithText(board, "你最喜欢什么季节");
        answered.findViewById(R.id.fl_voice_play).performClick();
        // Playing the answer must count one eavesdrop on the question.
        assertTrue(AppDriver.waitFor(() -> q.eavesdroppingNumber == 1, 10000));
    }

    /** S1, error branch: a recording shorter than five seconds is no answer, and nothing is sent. */
    @Test
    public void answerWithoutRecording() throws Exception {
        Store.User me = host("回答的主播");
        SecretApi.Question q = question(store().newUser(), me, "你会做饭吗");
        started(me);
        MainActivity main = launchTo(MainActivity.class);
        View page = vipPage(main, 2, SecrekFragment.class);
        View toAnswer = page.findViewById(R.id.cb_to_answer);
        assertTrue(AppDriver.waitFor(() -> toAnswer.getVisibility() == View.VISIBLE, 10000));
        toAnswer.performClick();
        AppDriver.idle();
        RecyclerView list = page.findViewById(R.id.rcy_wait_answer);
        // 2000 ms is under the 5 s minimum, so the app rejects the recording with a toast.
        record(item(list, 0).findViewById(R.id.bt_sereck_record), 2000);
        assertTrue(AppDriver.waitFor(() -> toast("录音应在5-60s时长"), 5000));
        // fl_answer_voice1, the record-ready state, stays shown and nothing reaches the backend,
        // so answerUrl stays null.
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.fl_answer_voice1).getVisibility());
        assertNull(q.answerUrl);
    }

    /** S2: the official questions: past ones from the board, one's answers, and an answer recorded and sent. */
    @Test
    public void officialQuestion() throws Exception {
        SecretApi.OfficialQuestion o = new SecretApi.OfficialQuestion();
        o.id = store().nextId();
        // The id is put into the title so this question's row can be told apart from ones other
        // tests added to the shared list.
        o.officalTitle = "官方话题" + o.id;
        o.officalQuestionContent = "第一次约会去哪里";
        SecretApi.officials.add(o);
        // 榜单有已回答的提问时才显示官方问答的头部
        question(store().newUser(), store().newUser(), "已经回答的问题").answerUrl = AppDriver.backend.url() + "/miliao/audio/a.aac";
        Store.User me = started(store().newUser());
        MainActivity main = launchTo(MainActivity.class);
        View page = vipPage(main, 2, SecrekFragment.class);
        // ll_to_past may not exist until the official header has been inflated, so its presence is
        // checked before the title.
        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.ll_to_past) != null
                && o.officalTitle.equals(text(page, R.id.tv_official_title)), 10000));
        page.findViewById(R.id.ll_to_past).performClick();
        PastSecrekActivity past = reach(PastSecrekActivity.class);
        RecyclerView list = past.findViewById(R.id.rcy_past_secrek);
        rowWithText(list, o.officalTitle).findViewById(R.id.cv_secrek).performClick();
        SecrekSpecificActivity detail = reach(SecrekSpecificActivity.class);
        assertTrue(AppDriver.waitFor(() -> "第一次约会去哪里".equals(((TextView) detail.findViewById(R.id.tv_question)).getText().toString()), 10000));
        // The same 5500 ms recording, here on the detail screen, sends an answer to the official
        // question directly, with no separate save step.
        record(detail.findViewById(R.id.bt_sereck_record), 5500);
        assertTrue(AppDriver.waitFor(() -> toast("发送成功"), 15000));
        assertEquals(1, o.answers.size());
        assertEquals(me.userId, o.answers.get(0).answerUserId);
        assertTrue(get(o.answers.get(0).answerUrl).length > 0);
        RecyclerView answers = detail.findViewById(R.id.rcy_secrek_specific);
        // The answer row shows the answering user's nickname, which ties it to the logged-in user.
        assertNotNull(find(item(answers, 0), me.nickName));
        item(answers, 0).findViewById(R.id.fl_voice_play).performClick();
        assertTrue(AppDriver.waitFor(() -> o.answers.get(0).eavesdroppingNumber == 1, 10000));
    }

    /** S3: a paid question from the board: the price is taken from the asker's coins and the asked host sees it to answer. */
    @Test
    public void askPaidQuestion() throws Exception {
        Store.User host = host("被问的主播");
        // The board lists answered questions, so this one gets an answerUrl and length to be
        // shown; its row's ask button targets its answerer.
        SecretApi.Question answered = question(store().newUser(), host, "已经回答的问题");
        answered.answerUrl = AppDriver.backend.url() + "/miliao/audio/a.aac";
        answered.answerTime = 6;
        Store.User me = store().newUser();
        me.wallet.deposit = 30;
        started(me);
        MainActivity main = launchTo(MainActivity.class);
        RecyclerView board = vipPage(main, 2, SecrekFragment.class).findViewById(R.id.rcy_secrek);
        rowWithText(board, "已经回答的问题").findViewById(R.id.ll_ask_secrek).performClick();
        AskSecrekActivity ask = reach(AskSecrekActivity.class);
        type(ask, R.id.et_ask_secrek, "你的理想型是什么");
        click(ask, R.id.bt_ask_commint);
        assertTrue(AppDriver.waitFor(() -> toast("提问成功"), 10000));
        assertTrue(ask.isFinishing());
        // The question's price is deducted from the 30 coins held; 30 must be at least
        // SecretApi.QUESTION_PRICE for the question to succeed.
        assertEquals(30 - SecretApi.QUESTION_PRICE, me.wallet.deposit);
        // The new question is the last one added to the shared SecretApi.questions list.
        SecretApi.Question q = SecretApi.questions.get(SecretApi.questions.size() - 1);
        assertEquals(me.userId, q.questionUserId);
        assertEquals(host.userId, q.answerUserId);
        assertEquals("你的理想型是什么", q.questionContent);

        // the host sees it under 待回答
        started(host);
        MainActivity hostMain = launchTo(MainActivity.class);
        View page = vipPage(hostMain, 2, SecrekFragment.class);
        View toAnswer = page.findViewById(R.id.cb_to_answer);
        assertTrue(AppDriver.waitFor(() -> toAnswer.getVisibility() == View.VISIBLE, 10000));
        toAnswer.performClick();
        assertNotNull(rowWithText(page.findViewById(R.id.rcy_wait_answer), "你的理想型是什么"));
    }

    /** S3, error branch: with too few coins the question is not sent and the coin offer shows. */
    @Test
    public void askWithTooFewCoins() throws Exception {
        Store.User host = host("被问的主播");
        SecretApi.Question answered = question(store().newUser(), host, "回答过的问题");
        answered.answerUrl = AppDriver.backend.url() + "/miliao/audio/b.aac";
        answered.answerTime = 7;
        Store.User me = store().newUser();
        // 5 coins is expected to be below SecretApi.QUESTION_PRICE, which is what makes the ask
        // fail.
        me.wallet.deposit = 5;
        started(me);
        // The count is taken before launching, so any question added by the ask would show as a
        // size change.
        int before = SecretApi.questions.size();
        MainActivity main = launchTo(MainActivity.class);
        RecyclerView board = vipPage(main, 2, SecrekFragment.class).findViewById(R.id.rcy_secrek);
        rowWithText(board, "回答过的问题").findViewById(R.id.ll_ask_secrek).performClick();
        AskSecrekActivity ask = reach(AskSecrekActivity.class);
        type(ask, R.id.et_ask_secrek, "能告诉我吗");
        click(ask, R.id.bt_ask_commint);
        // The coin offer arrives as a dialog; the ask screen stays open and neither the question
        // list nor the wallet changes.
        assertTrue(AppDriver.waitFor(() -> dialog() != null, 10000));
        assertFalse(ask.isFinishing());
        assertEquals(before, SecretApi.questions.size());
        assertEquals(5, me.wallet.deposit);
    }

    // ---- helpers ----

    private final List<Store.User> hosts = new ArrayList<>();
    /**
     * Per-test records of what was added to the shared store; JUnit makes a new instance per test,
     * so each list holds one test's additions.
     */
    private final List<Store.Video> videos = new ArrayList<>();

    /** The server is shared by the test classes: the hosts made here stop being hosts, and the videos go. */
    @After
    public void cleanUp() {
        // Hosts are not deleted, only demoted, so later tests do not see extra online hosts.
        for (Store.User h : hosts) {
            h.isHost = 0;
            h.isLine = 0;
        }
        store().videos.removeAll(videos);
    }

    private Store.User host(String name) {
        // The userId is added to the nickname so each host's name is unique on the shared server;
        // sex 2 and a videoPrice of 20 give the host a call price.
        Store.User h = store().newUser();
        hosts.add(h);
        h.nickName = name + h.userId;
        h.isHost = 1;
        h.sex = 2;
        h.videoPrice = "20";
        return h;
    }

    /** A video the user posted, with a boost so that it tops 推荐 (the most liked first). */
    private Store.Video video(Store.User poster, String describe, int boost) {
        Store.Video v = new Store.Video();
        v.videoId = store().nextId();
        // Store.Video keeps the poster's id as an int, while users keep it as a string, hence the
        // parse.
        v.userId = Integer.parseInt(poster.userId);
        v.describe = describe;
        // love is boost times 100000: boost 1 gives 100000 and tops the most-liked feed, while
        // boost 0 gives 0.
        v.love = boost * 100000;
        v.vidUrl = AppDriver.backend.url() + "/miliao/video/" + v.videoId + ".mp4";
        v.coverUrl = AppDriver.backend.url() + "/miliao/pic/" + v.videoId + ".png";
        store().videos.add(v);
        videos.add(v);
        return v;
    }

    /**
     * Questions are added straight into SecretApi.questions and are not tracked for cleanup.
     */
    private static SecretApi.Question question(Store.User asker, Store.User answerer, String content) {
        SecretApi.Question q = new SecretApi.Question();
        q.id = store().nextId();
        q.questionUserId = asker.userId;
        q.answerUserId = answerer.userId;
        q.questionContent = content;
        SecretApi.questions.add(q);
        return q;
    }

    /** The first row of the 视频 tab's 推荐 feed. */
    private static View feedRow(MainActivity main) throws Exception {
        tab(main, TAB_VIDEO);
        HomeFragment home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        // The feed list lives two fragment levels down: HomeFragment's child manager holds
        // VideoListFragment.
        RecyclerView list = fragment(home.getChildFragmentManager(), VideoListFragment.class).getView().findViewById(R.id.videolist_rv);
        return row(list, 0);
    }

    /** The view of a page of the VIP tab: 0 免费抢聊, 1 私密视频, 2 秘密偷听. */
    private static View vipPage(MainActivity main, int index, Class<? extends Fragment> cls) throws Exception {
        tab(main, TAB_VIP);
        VipAreaFragment vip = fragment(main.getSupportFragmentManager(), VipAreaFragment.class);
        ((ViewPager) vip.getView().findViewById(R.id.vp_vip)).setCurrentItem(index);
        AppDriver.idle();
        return fragment(main.getSupportFragmentManager(), cls).getView();
    }

    /** The URL the player was given and started on. */
    private static String playing(StandardGSYVideoPlayer player) throws Exception {
        // The state must leave CURRENT_STATE_NORMAL first, showing playback was started and not
        // just set up.
        assertTrue(AppDriver.waitFor(() -> player.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, 10000));
        // Relies on the player's first child being a VideoView, whose shadow records the path it
        // was given.
        VideoView view = (VideoView) player.getChildAt(0);
        return shadowOf(view).getVideoPath();
    }

    /** Holds a record button for a while (it times by the wall clock), as a user records a voice. */
    private static void record(View button, long millis) throws Exception {
        // Down and up carry event times 0 and millis, but the button measures the hold by the wall
        // clock, so a real wait sits between them.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The condition never turns true, so waitFor simply waits the full millis; its false
        // result is ignored.
        AppDriver.waitFor(() -> false, millis);
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling afterwards lets the button's release handling and any posted work run.
        AppDriver.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) throws Exception {
        // Polls up to 5 s for a fragment of the class that already has a view, since a fragment
        // without one is not yet usable.
        assertTrue("no " + cls.getSimpleName(), AppDriver.waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        }, 5000));
        // Searches again to return the match; if it went away in between, null is returned.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    /** The row of a list that shows this text, once the list holds it. */
    private static View rowWithText(RecyclerView list, String text) throws Exception {
        // A one-slot array carries the matched row out of the lambda, which may only capture
        // effectively final locals.
        View[] found = new View[1];
        assertTrue("no row with " + text, AppDriver.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 10000));
        return found[0];
    }

    private static String text(View row, int id) {
        // Throws if the id is not in the row, unlike WalletTest's text, which returns null.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        assertNotNull(v);
        // performClick returns true only if a listener ran, so a view that is not yet wired fails
        // here.
        assertTrue(v.performClick());
        // Idling runs the work the click posted before the next check.
        AppDriver.idle();
    }
}
