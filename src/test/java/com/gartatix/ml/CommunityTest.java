package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatix.ml.ui.activity.CommentSpecificActivity;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.MyCommunityActivity;
import com.gartatix.ml.ui.activity.MyPicVideoActivity;
import com.gartatix.ml.ui.activity.PublishCommunityActivity;
import com.gartatix.ml.ui.fragment.NewCommunityFragment;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** Community jobs G1–G7 and G9, driven through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends JobTest {

    /** G1: the 动态 tab: all posts page by page, the followed users' posts, like, the notices, the ad page the server switches on. */
    @Test
    public void feed() throws Exception {
        Store.User followed = store().newUser();
        Store.User other = store().newUser();
        Store.Post first = post(followed, "关注的人发的动态");
        for (int i = 1; i <= 5; i++) {
            post(other, "别人发的动态" + i);
        }
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("label", 3);
        notice.put("theme", "社区公约更新");
        notice.put("website", AppDriver.backend.url() + "/notice/1");
        store().commentNotices.add(notice);
        store().adSwitch.put("thirdParty", true);
        store().appKeys.put("advertisement_more", AppDriver.backend.url() + "/palm");
        Store.User me = savedLogin();
        store().follows.add(me.userId + ">" + followed.userId);

        MainActivity main = launchTo(MainActivity.class);
        View tab = communityTab(main);
        RecyclerView all = list(tab, 0);
        assertNotNull(find(item(all, 0), "别人发的动态5"));
        assertNotNull(find(item(all, 4), "别人发的动态1"));
        assertEquals(5, ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
        // the next page when the list is scrolled to its end
        assertTrue(AppDriver.waitFor(() -> {
            all.scrollBy(0, -5000);
            all.scrollBy(0, 5000);
            return ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size() > 5;
        }, 10000));
        assertNotNull(find(item(all, 5), "关注的人发的动态"));
        RecyclerView circle = list(tab, 1);
        assertNotNull(find(item(circle, 0), "关注的人发的动态"));
        assertEquals(1, circle.getAdapter().getItemCount());
        assertNotNull(find(item(tab.findViewById(R.id.rcy_commentnotice), 0), "社区公约更新"));
        assertNotNull(find(tab, "公告"));
        assertNotNull(find(tab, "看手相"));

        item(circle, 0).findViewById(R.id.iv_zan).performClick();
        assertTrue(AppDriver.waitFor(() -> first.likes.contains(me.userId)
                && find(circle.getChildAt(0), "1") != null, 10000));
    }

    /** G2: a post's detail from the feed, its comments, and two comments sent that the server keeps and the list shows. */
    @Test
    public void postDetailAndComments() throws Exception {
        Store.User author = store().newUser();
        Store.Post p = post(author, "详情里的动态");
        comment(store().newUser(), p, "第一条评论");
        Store.User me = savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        item(list(communityTab(main), 0), 0).performClick();
        CommunitySpecificActivity detail = reach(CommunitySpecificActivity.class);
        assertTrue(AppDriver.waitFor(() -> "详情里的动态".equals(text(detail, R.id.tv_content)), 10000));
        RecyclerView comments = detail.findViewById(R.id.rcy_community_comment);
        assertNotNull(find(item(comments, 0), "第一条评论"));

        type(detail, R.id.et_comment, "光线很柔和");
        click(detail, R.id.tv_send_comment);
        assertTrue(AppDriver.waitFor(() -> "全部评论（2）".equals(text(detail, R.id.tv_comment_all_count)), 10000));
        type(detail, R.id.et_comment, "下次带上我");
        click(detail, R.id.tv_send_comment);
        assertTrue(AppDriver.waitFor(() -> "全部评论（3）".equals(text(detail, R.id.tv_comment_all_count)), 10000));
        assertNotNull(find(item(comments, 0), "下次带上我"));
        assertNotNull(find(item(comments, 1), "光线很柔和"));
        assertNotNull(find(item(comments, 2), "第一条评论"));
        Store.Comment sent = store().comments.get(store().comments.size() - 1);
        assertEquals(me.userId, sent.userId);
        assertEquals(p.dynamicId, sent.dynamicId);
    }

    /** G3: a comment's reply thread from the post's detail; a reply is sent, past the free count the VIP hint shows. */
    @Test
    public void commentReplyThread() throws Exception {
        Store.User author = store().newUser();
        Store.User commenter = store().newUser();
        Store.Post p = post(author, "有回复的动态");
        Store.Comment c = comment(commenter, p, "楼主说得对");
        reply(author, c, "谢谢支持");
        Store.User me = savedLogin();
        store().freeRepliesPerDay = 1;
        MainActivity main = launchTo(MainActivity.class);
        item(list(communityTab(main), 0), 0).performClick();
        CommunitySpecificActivity detail = reach(CommunitySpecificActivity.class);
        View commentRow = item(detail.findViewById(R.id.rcy_community_comment), 0);
        item(commentRow.findViewById(R.id.two_comment), 0).findViewById(R.id.ll_comment_info).performClick();
        CommentSpecificActivity thread = reach(CommentSpecificActivity.class);
        assertTrue(AppDriver.waitFor(() -> "楼主说得对".equals(text(thread, R.id.tv_comment_conent)), 10000));
        RecyclerView replies = thread.findViewById(R.id.rcy_comment);
        assertNotNull(find(item(replies, 0), "谢谢支持"));

        type(thread, R.id.et_comment, "我也觉得");
        click(thread, R.id.tv_send_comment);
        assertTrue(AppDriver.waitFor(() -> replies.getAdapter().getItemCount() == 2, 10000));
        assertEquals(me.userId, store().replies.get(store().replies.size() - 1).fromUserId);

        type(thread, R.id.et_comment, "再回一条");
        click(thread, R.id.tv_send_comment);
        assertTrue(AppDriver.waitFor(() -> dialog() != null
                && find(dialog().getWindow().getDecorView(), "您今天回复评论的次数已经用完，开通VIP可以无限评论") != null, 10000));
        assertEquals(2, replies.getAdapter().getItemCount());
    }

    /** G4: a certified user publishes text with pictures from the 动态 tab; they are uploaded and other users see the post. */
    @Test
    public void publishPost() throws Exception {
        Store.User me = savedLogin();
        me.certified = true;
        MainActivity main = launchTo(MainActivity.class);
        View tab = communityTab(main);
        tab.findViewById(R.id.iv_camera).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_img) != null, 10000));
        clickInDialog(R.id.iv_img);
        PublishCommunityActivity publish = reach(PublishCommunityActivity.class);
        click(publish, R.id.iv_add);
        clickTextInDialog("从相册选择");
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(picture("p1.png", Color.RED).getPath(),
                picture("p2.png", Color.BLUE).getPath()));
        shadowOf(publish).receiveResult(startedForResult(publish), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        RecyclerView grid = publish.findViewById(R.id.rcy_add_img);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 3, 10000));
        // the grid's add cell asks the gallery only for the pictures still free of the nine
        item(grid, 2).findViewById(R.id.fl_add_img).performClick();
        clickTextInDialog("从相册选择");
        assertEquals(7, startedForResult(publish).getIntExtra("max_select_count", 0));
        type(publish, R.id.et_input_content, "周末去爬山");
        click(publish, R.id.tv_publish);
        assertTrue(AppDriver.waitFor(() -> toast("发布成功"), 15000));
        assertTrue(publish.isFinishing());
        // the upload took a copy: the grid still holds the pictures and its add cell
        assertEquals(3, grid.getAdapter().getItemCount());

        Store.Post p = store().posts.get(store().posts.size() - 1);
        assertEquals(me.userId, p.userId);
        assertEquals("周末去爬山", p.dynamicTextContent);
        assertEquals(2, p.sources.size());
        for (Map<String, String> source : p.sources) {
            assertTrue(source.get("dynamicSourceUrl").startsWith(AppDriver.backend.url() + "/miliao/pic/"));
            assertTrue(get(source.get("dynamicSourceUrl")).length > 0);
        }

        savedLogin();
        MainActivity other = launchTo(MainActivity.class);
        assertNotNull(find(item(list(communityTab(other), 0), 0), "周末去爬山"));
    }

    /** G4 error: publishing without certification shows the app's certification prompt. */
    @Test
    public void publishWithoutCertification() throws Exception {
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        communityTab(main).findViewById(R.id.iv_camera).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.bt_commint) != null, 10000));
        assertNotNull(find(dialog().getWindow().getDecorView(), "去认证"));
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
    }

    /** G4 error: an empty post is not sent. */
    @Test
    public void publishEmptyPost() throws Exception {
        savedLogin().certified = true;
        MainActivity main = launchTo(MainActivity.class);
        communityTab(main).findViewById(R.id.iv_camera).performClick();
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_img) != null, 10000));
        clickInDialog(R.id.iv_img);
        PublishCommunityActivity publish = reach(PublishCommunityActivity.class);
        int before = store().posts.size();
        click(publish, R.id.tv_publish);
        assertTrue(toast("请输入内容"));
        assertFalse(publish.isFinishing());
        assertEquals(before, store().posts.size());
    }

    /** G5 + G6: my posts from the 我的 tab; the owner deletes one of them. */
    @Test
    public void myPostsAndDelete() throws Exception {
        Store.User me = savedLogin();
        post(store().newUser(), "别人的动态");
        Store.Post older = post(me, "我的第一条");
        Store.Post newer = post(me, "我的第二条");
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting8);
        MyCommunityActivity mine = reach(MyCommunityActivity.class);
        RecyclerView list = mine.findViewById(R.id.rcy_dynamic);
        assertNotNull(find(item(list, 0), "我的第二条"));
        assertNotNull(find(item(list, 1), "我的第一条"));
        assertEquals(2, list.getAdapter().getItemCount());

        item(list, 0).findViewById(R.id.iv_more).performClick();
        AppDriver.idle();
        clickTextInDialog("删除此条动态");
        assertTrue(AppDriver.waitFor(() -> toast("删除成功"), 10000));
        assertFalse(store().posts.contains(newer));
        assertTrue(store().posts.contains(older));
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        // the last post goes on the server too; the user leaves the screen and comes back: its refresh empties the list
        store().posts.remove(older);
        Instrumentation os = new Instrumentation();
        os.callActivityOnPause(mine);
        os.callActivityOnStop(mine);
        os.callActivityOnRestart(mine);
        os.callActivityOnStart(mine);
        os.callActivityOnResume(mine);
        assertTrue(AppDriver.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                && find(list, "我的第一条") == null, 5000));
    }

    /** G6: report another user's post from the feed; G6 error: the feed offers no delete for it, and it stays. */
    @Test
    public void reportOthersPostButNoDelete() throws Exception {
        Store.Post p = post(store().newUser(), "要举报的动态");
        Store.User me = savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        item(list(communityTab(main), 0), 0).findViewById(R.id.iv_more).performClick();
        AppDriver.idle();
        assertNull(find(dialog().getWindow().getDecorView(), "删除此条动态"));
        clickTextInDialog("举报");
        assertTrue(AppDriver.waitFor(() -> toast("举报成功"), 10000));
        assertTrue(store().postReports.contains(me.userId + ">" + p.dynamicId + ":"));
        assertTrue(store().posts.contains(p));
    }

    /** G7: share a post from the feed: copy its link; share to WeChat through the share service. */
    @Test
    public void sharePost() throws Exception {
        Store.Post p = post(store().newUser(), "分享的动态");
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        RecyclerView all = list(communityTab(main), 0);
        item(all, 0).findViewById(R.id.iv_share).performClick();
        clickInDialog(R.id.iv_cpy_url);
        assertTrue(AppDriver.waitFor(() -> toast("复制成功，可以发给朋友们了。"), 10000));
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppDriver.backend.url() + "/share/dynamic/" + p.dynamicId, clipboard.getText().toString());

        item(all, 0).findViewById(R.id.iv_share).performClick();
        clickInDialog(R.id.iv_wx);
        assertTrue(AppDriver.waitFor(() -> p.shareNumber == 2, 10000));
    }

    /** G9: a post's picture opens full screen from the feed. */
    @Test
    public void viewPostImage() throws Exception {
        Store.Post p = post(store().newUser(), "带图的动态");
        Map<String, String> source = new LinkedHashMap<>();
        source.put("dynamicSourceUrl", AppDriver.backend.url() + "/miliao/pic/feed.png");
        p.sources.add(source);
        savedLogin();
        MainActivity main = launchTo(MainActivity.class);
        ViewGroup grid = item(list(communityTab(main), 0), 0).findViewById(R.id.gride_imgage_view);
        assertTrue(AppDriver.waitFor(() -> grid.getChildCount() == 1, 5000));
        grid.getChildAt(0).performClick();
        ImageViewerActivity viewer = reach(ImageViewerActivity.class);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        // the phone turns: the viewer goes with its saved state, and the one made again from it shows the picture
        Bundle state = new Bundle();
        Instrumentation os = new Instrumentation();
        os.callActivityOnPause(viewer);
        os.callActivityOnStop(viewer);
        os.callActivityOnSaveInstanceState(viewer, state);
        os.callActivityOnDestroy(viewer);
        ImageViewerActivity turned = Robolectric.buildActivity(ImageViewerActivity.class, viewer.getIntent()).setup(state).get();
        AppDriver.idle();
        assertFalse(turned.isFinishing());
        assertFalse(toast("数据出现异常"));
        assertEquals(1, ((ViewPager) turned.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** G9: the owner views a private photo of the album from the 我的 tab and deletes it. */
    @Test
    public void ownerDeletesPrivatePhoto() throws Exception {
        Store.User me = savedLogin();
        me.isVip = 1;
        Store.PrivatePhoto photo = new Store.PrivatePhoto();
        photo.privateId = store().nextId();
        photo.userId = Integer.parseInt(me.userId);
        photo.picUrl = AppDriver.backend.url() + "/miliao/pic/private.png";
        store().privatePhotos.add(photo);
        MainActivity main = launchTo(MainActivity.class);
        mineTab(main);
        mineGrid(main, R.mipmap.setting7);
        MyPicVideoActivity album = reach(MyPicVideoActivity.class);
        RecyclerView pics = album.findViewById(R.id.rv);
        item(pics, 1).performClick();
        ImageViewerActivity viewer = reach(ImageViewerActivity.class);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_delete).getVisibility());
        click(viewer, R.id.iv_delete);
        clickTextInDialog("确定");
        assertTrue(AppDriver.waitFor(viewer::isFinishing, 10000));
        assertFalse(store().privatePhotos.contains(photo));
    }

    // ---- helpers ----

    private static Store.Comment comment(Store.User user, Store.Post p, String text) {
        Store.Comment c = new Store.Comment();
        c.id = store().nextId();
        c.dynamicId = p.dynamicId;
        c.userId = user.userId;
        c.comment = text;
        store().comments.add(c);
        return c;
    }

    private static void reply(Store.User user, Store.Comment c, String text) {
        Store.Reply r = new Store.Reply();
        r.id = store().nextId();
        r.commentId = c.id;
        r.fromUserId = user.userId;
        r.toUserId = c.userId;
        r.replyContent = text;
        store().replies.add(r);
    }
}
