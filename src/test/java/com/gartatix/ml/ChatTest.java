/*
 * Exercises the chat features through the app's screens. Each test logs a user in from a saved
 * session and plays the other user's phone by building messages under her account and sending them
 * through the IM. It then checks the screens, NimCloud's copies of both sides of a conversation,
 * and the backend store. Most tests open the chat with openChat(), which first sends her "在吗", so
 * her message is always the first item and the counts below include it.
 */
package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gartatix.ml.bean.CollectMessage;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.ui.activity.SystemMessageActivity;
import com.gartatix.ml.ui.activity.VideoChatActivity;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.ui.activity.VipListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.Test;
import org.litepal.LitePal;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import backend.ChatApi;
import backend.Store;

/** Chat jobs C1–C10, C12, driven through the app's own screens against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
// a phone-sized screen: the chat header leaves the messages no room on the default 320x470
@Config(shadows = ShadowMicrophone.class, qualifiers = "w411dp-h891dp")
public class ChatTest extends JobTest {

    /**
     * C1: the 消息 tab lists the conversation with the other user's name, last message and unread count, marked as an
     * official account (one the user may delete) when the server lists her so; delete it.
     */
    @Test
    public void conversationList() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        her.nickName = "小红";
        Store.OfficialUser official = new Store.OfficialUser();
        official.userId = her.userId;
        // isDelete 1 marks her as an official account that the user may delete.
        official.isDelete = 1;
        store().officialUsers.add(official);
        MainActivity main = launchTo(MainActivity.class);
        textFrom(her, me, "你好呀");
        tab(main, TAB_MESSAGE);
        RecyclerView list = main.findViewById(R.id.rcy_message);
        View row = row(list, 0);
        TextView name = row.findViewById(R.id.tv_user_name);
        assertTrue(AppDriver.waitFor(() -> "小红".equals(name.getText().toString()), 10000));
        assertEquals("你好呀", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // One message from her gives an unread count of 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_unread_count)).getText().toString());
        // the official accounts come with the list's first use: her next message shows her as one
        textFrom(her, me, "在吗");
        assertTrue(AppDriver.waitFor(() -> row.findViewById(R.id.iv_official).getVisibility() == View.VISIBLE, 10000));

        row.findViewById(R.id.tv_message_delete).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 0, 5000));
        // Deleting removes her from the IM's recent contacts for me, not only from the list.
        assertFalse(NimCloud.recents(me.userId).containsKey(her.userId));
        // This toast would mean the backend had no answer for the official-user request, so it
        // must not appear.
        assertFalse(toast("not found: official/user"));
    }

    /** C2: open the conversation, read her message, answer in text: she gets it and her copy is marked read. */
    @Test
    public void textChat() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        her.nickName = "小红";
        MainActivity main = launchTo(MainActivity.class);
        textFrom(her, me, "在吗");
        tab(main, TAB_MESSAGE);
        row(main.findViewById(R.id.rcy_message), 0).findViewById(R.id.ll_message_info).performClick();
        ChatActivity chat = reach(ChatActivity.class);
        assertTrue(AppDriver.waitFor(() -> "小红".equals(((TextView) chat.findViewById(R.id.tv_chat_title)).getText().toString()), 10000));
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1, 10000));

        type(chat, R.id.et_chat_input, "在的");
        click(chat, R.id.bt_send_message);
        // hers is her side of the conversation, a list that grows as messages reach her, so it is
        // read once and then polled.
        List<IMMessage> hers = NimCloud.conversation(her.userId, me.userId);
        assertTrue(AppDriver.waitFor(() -> hers.size() == 2, 10000));
        assertEquals("在的", hers.get(1).getContent());
        // Opening the chat marks her first message read on her side.
        assertTrue(NimCloud.conversation(her.userId, me.userId).get(0).isRemoteRead());
        assertEquals(2, messages.getAdapter().getItemCount());
        // The talkingSkill counter for "me>her" reaches 1 after my first answer.
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(1).equals(store().talkingSkill.get(me.userId + ">" + her.userId)), 5000));
    }

    /** C2: an emoji in a text, a recorded voice message, and her photo opened full screen. */
    @Test
    public void emojiVoiceAndPhotos() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        List<IMMessage> hers = NimCloud.conversation(her.userId, me.userId);

        click(chat, R.id.iv_chat_emo);
        GridView emoji = chat.findViewById(R.id.elEmotion);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        // Tapping the first emoji puts its text in the input; that text is not fixed here, so it
        // is read back and compared after sending.
        emoji.performItemClick(null, 0, 0);
        String picked = ((TextView) chat.findViewById(R.id.et_chat_input)).getText().toString();
        assertFalse(picked.isEmpty());
        click(chat, R.id.bt_send_message);
        assertTrue(AppDriver.waitFor(() -> hers.size() == 2, 10000));
        assertEquals(picked, hers.get(1).getContent());

        // voice input: the app asks for the microphone, the user allows it, then holds the button
        click(chat, R.id.iv_chat_voice);
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        shadowOf(AppDriver.app()).grantPermissions(asked.requestedPermissions);
        // The result is passed by hand after granting; the zero-filled array means every
        // permission was granted, since PERMISSION_GRANTED is 0.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        View hold = chat.findViewById(R.id.bt_chat_voice);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // The button is held for 1.5 seconds, a pause made with a condition that never holds, so a
        // recording of some length is made before release.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.waitFor(() -> false, 1500);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        // The third item on her side is my voice message.
        assertTrue(AppDriver.waitFor(() -> hers.size() == 3, 10000));
        assertEquals(MsgTypeEnum.audio, hers.get(2).getMsgType());

        Map<String, Object> open = new HashMap<>();
        open.put("imagetype", 1);
        open.put("imageurl", AppDriver.backend.url() + "/miliao/chat/p2.png");
        // imagetype 1 is an ordinary photo, unlike the paid imagetype 2 in unlockPaidPhoto().
        send(built(her, () -> MessageBuilder.createImageMessage(me.userId, SessionTypeEnum.P2P, new File("p2.png"), "p2.png")), open);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        // Four items: her 在吗, my emoji, my voice and her photo; the photo is scrolled into view
        // before it is tapped.
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getItemCount() == 4, 10000));
        messages.scrollToPosition(3);
        assertTrue(AppDriver.waitFor(() -> messages.findViewHolderForAdapterPosition(3) != null, 5000));
        messages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_chat_img).performClick();
        reach(ImageViewerActivity.class);
    }

    /** C4: the chat's tools: the gift button opens the gift panel; the call button, past the noble offer, calls her. */
    @Test
    public void chatTools() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        her.videoPrice = "20";
        // Coins and her video price are set so that the call button gets through to the call.
        me.wallet.deposit = 200;
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);

        click(chat, R.id.iv_start_gift);
        assertTrue(AppDriver.waitFor(() -> chat.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SendGiftFragment && f.isAdded()), 5000));
        ((SendGiftFragment) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SendGiftFragment).findFirst().get()).dismiss();
        AppDriver.idle();

        click(chat, R.id.iv_chat_add);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_title) != null
                && "贵族用户享受通话折扣！".equals(((TextView) dialog().findViewById(R.id.tv_title)).getText().toString()), 10000));
        // tv_neg in the noble-offer dialog goes on to the call without taking the offer.
        clickInDialog(R.id.tv_neg);
        // The call is checked as the intent the app started, without waiting for the screen to
        // render.
        Intent call = driver.waitForStartedActivity(10000);
        assertNotNull(call);
        assertEquals(VideoChatActivity.class.getName(), call.getComponent().getClassName());
    }

    /** Error branch of C2: she has blocked me; my message is refused before it is sent. */
    @Test
    public void messageToUserWhoBlockedMe() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        // "her>me" means she blocked me; the opposite key, "me>her", is what blocking her writes.
        store().profile.blacklist.add(her.userId + ">" + me.userId);
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        type(chat, R.id.et_chat_input, "为什么");
        click(chat, R.id.bt_send_message);
        assertTrue(AppDriver.waitFor(() -> toast("  已拉黑……"), 5000));
        // Her side still holds only her first message.
        assertEquals(1, NimCloud.conversation(her.userId, me.userId).size());
    }

    /** Error branch of C2: after the day's free messages (appkey numberOfChats) the server asks for VIP. */
    @Test
    public void freeChatCountUsedUp() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        // The free count is read from the store's appKeys, so the loop follows whatever the store
        // sets.
        int free = Integer.parseInt(store().appKeys.get("numberOfChats"));
        List<IMMessage> hers = NimCloud.conversation(her.userId, me.userId);
        for (int i = 1; i <= free; i++) {
            type(chat, R.id.et_chat_input, "第" + i + "条");
            click(chat, R.id.bt_send_message);
            // Her side holds her first message plus i of mine, hence i + 1.
            int n = i + 1;
            assertTrue(AppDriver.waitFor(() -> hers.size() == n, 10000));
        }
        type(chat, R.id.et_chat_input, "还有一条");
        click(chat, R.id.bt_send_message);
        // The VIP offer is in a popup, so it is searched in every window.
        assertTrue(AppDriver.waitFor(() -> inWindows("华丽变身") != null, 10000));
        inWindows("华丽变身").performClick();
        reach(VipListActivity.class);
        // The refused message never reached her, so her side holds free + 1 messages.
        assertEquals(free + 1, hers.size());
    }

    /** C5: reveal her WeChat: the coins dialog, the coins taken from my wallet, then the number. */
    @Test
    public void revealWeChat() throws Exception {
        Store.User me = imLogin();
        me.wallet.deposit = 80;
        Store.User her = store().newUser();
        her.nickName = "小红";
        store().wxNums.put(her.userId, "xiaohong_wx");
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        // The reveal price is the appKeys entry depositForWxQQ, and the dialog text embeds it.
        int price = Integer.parseInt(store().appKeys.get("depositForWxQQ"));
        click(chat, R.id.chat_wlook_img);
        assertTrue(AppDriver.waitFor(() -> dialog() != null
                && ("查看TA的联系方式需消耗" + price + "寻币").equals(((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString()), 10000));
        // tv_neg here confirms the payment, after which the number shows as the title of the next
        // dialog.
        clickInDialog(R.id.tv_neg);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_title) != null
                && "微信：xiaohong_wx".equals(((TextView) dialog().findViewById(R.id.tv_title)).getText().toString()), 10000));
        assertTrue(toast("联系方式查看成功"));
        assertEquals(80 - price, me.wallet.deposit);
        // She gets the whole price as diamonds, unlike hosts, who get half of what calls cost.
        assertEquals(price, her.wallet.diamond);
    }

    /** Error branch of C5: too few coins to reveal (20062) opens the buy-coins dialog; nothing is taken. */
    @Test
    public void revealWithTooFewCoins() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        store().wxNums.put(her.userId, "xiaohong_wx");
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        click(chat, R.id.chat_wlook_img);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_neg) != null, 10000));
        clickInDialog(R.id.tv_neg);
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.iv_buy) != null, 10000));
        // The user starts with 0 coins, and after the refusal still has 0.
        assertEquals(0, me.wallet.deposit);
        // The purchase would be recorded as "me>her#1"; it must not be there.
        assertFalse(store().wxQqBought.contains(me.userId + ">" + her.userId + "#1"));
    }

    /** C8: block her from the chat's menu: the server and the IM keep her out; report leads to customer service. */
    @Test
    public void blockAndReportInChat() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        click(chat, R.id.iv_other_more);
        clickTextInDialog("拉黑");
        assertTrue(AppDriver.waitFor(() -> toast("拉黑成功"), 10000));
        // My block is kept by the server as "me>her".
        assertTrue(store().profile.blacklist.contains(me.userId + ">" + her.userId));
        // blocked: my own message is refused too
        type(chat, R.id.et_chat_input, "再见");
        click(chat, R.id.bt_send_message);
        assertTrue(AppDriver.waitFor(() -> toast("  已拉黑……"), 5000));
        // None of the messages on her side is from me.
        assertTrue(NimCloud.conversation(her.userId, me.userId).stream().noneMatch(m -> me.userId.equals(m.getFromAccount())));
        textFrom(her, me, "别走");
        // My side still has only her first message: her new one is kept out.
        assertEquals(1, NimCloud.conversation(me.userId, her.userId).size());

        click(chat, R.id.iv_other_more);
        clickTextInDialog("举报");
        // The report dialog's button goes to online customer service, which answers that it is
        // unavailable.
        clickInDialog(R.id.tv_report);
        assertTrue(toast("在线客服暂不可用"));
    }

    /** C3: the chat header shows her city, how far she is from where I am, and her recent posts, which open. */
    @Test
    public void chatHeader() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        her.city = "杭州";
        // The coordinate is given as longitude, then latitude.
        her.coordinate = "120.20,30.30";
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        shadowOf((LocationManager) AppDriver.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        post(her, "她的动态");
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        TextView city = chat.findViewById(R.id.tv_city);
        TextView distance = chat.findViewById(R.id.chat_distance_tv);
        assertTrue(AppDriver.waitFor(() -> "杭州".equals(city.getText().toString()), 10000));
        // From (30.25, 120.15) to (30.30, 120.20) is about 5.56 km north and 4.80 km east, about
        // 7.35 km in all, shown as 7.3km.
        assertTrue(AppDriver.waitFor(() -> "7.3km".equals(distance.getText().toString()), 10000));
        // 她最近的动态：点开是动态详情
        row(chat.findViewById(R.id.recy_dt), 0).findViewById(R.id.iv_image).performClick();
        reach(CommunitySpecificActivity.class);
    }

    /** C7: save her message as a reply, pick it into the input, then delete it. */
    @Test
    public void savedReplies() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        // Long-pressing the message opens a popup whose 收藏 item saves it locally through LitePal.
        row(messages, 0).findViewById(R.id.et_chat_content).performLongClick();
        AppDriver.idle();
        inWindows("收藏").performClick();
        assertEquals(1, LitePal.findAll(CollectMessage.class).size());

        click(chat, R.id.tv_revert);
        RecyclerView replies = chat.findViewById(R.id.rcy_revert);
        // Saved replies are listed with a number before the text, "1、".
        assertEquals("1、在吗", ((TextView) row(replies, 0).findViewById(R.id.tv_collect_content)).getText().toString());
        row(replies, 0).performClick();
        assertEquals("在吗", ((TextView) chat.findViewById(R.id.et_chat_input)).getText().toString());
        // Picking a reply also closes the reply panel.
        assertEquals(View.GONE, chat.findViewById(R.id.fl_revert).getVisibility());

        click(chat, R.id.tv_revert);
        row(replies, 0).findViewById(R.id.iv_delete_collect).performClick();
        AppDriver.idle();
        // The delete icon removes the reply from LitePal as well.
        assertEquals(0, LitePal.findAll(CollectMessage.class).size());
    }

    /** C6: her paid photo shows locked; I pay its price from my wallet and it opens. */
    @Test
    public void unlockPaidPhoto() throws Exception {
        Store.User me = imLogin();
        me.wallet.deposit = 100;
        Store.User her = store().newUser();
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        Map<String, Object> paid = new HashMap<>();
        paid.put("imagetype", 2);
        // imagetype 2 marks the photo as paid.
        paid.put("imageurl", AppDriver.backend.url() + "/miliao/chat/p1.png");
        send(built(her, () -> MessageBuilder.createImageMessage(me.userId, SessionTypeEnum.P2P, new File("p1.png"), "p1.png")), paid);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        // Row 1 is her photo; row 0 is the 在吗 that openChat() sent.
        View photo = row(messages, 1);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.iv_chat_lock).getVisibility());
        photo.findViewById(R.id.iv_chat_img).performClick();
        AppDriver.idle();
        // The unlock price is the appKeys entry "2", and the dialog has to show that number.
        int price = Integer.parseInt(store().appKeys.get("2"));
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_open_locked_money) != null
                && String.valueOf(price).equals(((TextView) dialog().findViewById(R.id.tv_open_locked_money)).getText().toString()), 10000));
        clickInDialog(R.id.bt_commint);
        assertTrue(AppDriver.waitFor(() -> me.wallet.deposit == 100 - price, 10000));
        // The whole price goes to her diamonds.
        assertEquals(price, her.wallet.diamond);
        // The row is read again from the list, and its lock icon is hidden once the photo is paid
        // for.
        assertTrue(AppDriver.waitFor(() -> messages.getChildAt(1).findViewById(R.id.iv_chat_lock).getVisibility() != View.VISIBLE, 10000));
    }

    /** C9: a robot host answers my message with the next line of its script; my reply to it stops the robot. */
    @Test
    public void robotMessages() throws Exception {
        Store.User me = store().newUser();
        // VIP is set before the login so that the session starts as VIP.
        me.isVip = 1;
        Store.User robot = store().newUser();
        store().robotLines.put(robot.userId, Arrays.asList("哥哥在忙吗", "我想你了"));
        NimUserInfo info = new NimUserInfo();
        // isRobot 1 in her IM extension marks the robot.
        info.setExtensionMap(new HashMap<>(Collections.singletonMap("isRobot", 1)));
        NimCloud.USERS.put(robot.userId, info);
        imLogin(me);
        ChatActivity chat = openChat(launchTo(MainActivity.class), robot, me);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        type(chat, R.id.et_chat_input, "你好");
        click(chat, R.id.bt_send_message);
        // Three items: the robot's 在吗, my 你好, and the first line of the robot's script.
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getItemCount() == 3, 15000));
        List<IMMessage> mine = NimCloud.conversation(me.userId, robot.userId);
        assertEquals("哥哥在忙吗", mine.get(2).getContent());

        type(chat, R.id.et_chat_input, "不忙");
        click(chat, R.id.bt_send_message);
        // My reply is recorded under my id, the robot's id, the robot's id with -0, and my text,
        // joined as shown.
        assertTrue(AppDriver.waitFor(() -> store().robotReplies.contains(me.userId + ">" + robot.userId + ":" + robot.userId + "-0:不忙"), 10000));
    }

    /** C6: her whispered voice (悄悄话) asks its price; I pay from my wallet and it opens. */
    @Test
    public void unlockWhisperedVoice() throws Exception {
        Store.User me = imLogin();
        me.wallet.deposit = 100;
        Store.User her = store().newUser();
        ChatActivity chat = openChat(launchTo(MainActivity.class), her, me);
        File voice = new File(AppDriver.app().getExternalFilesDir(null), "v1.aac");
        // A small audio file is written to the app's external files dir for the audio message to
        // carry.
        java.nio.file.Files.write(voice.toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        Map<String, Object> whisper = new HashMap<>();
        // voicetype "2" marks the voice as whispered, which has to be paid for.
        whisper.put("voicetype", "2");
        send(built(her, () -> MessageBuilder.createAudioMessage(me.userId, SessionTypeEnum.P2P, voice, 3000)), whisper);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        row(messages, 1).findViewById(R.id.ll_chat_voice).performClick();
        AppDriver.idle();
        // The price is the appKeys entry "6".
        int price = Integer.parseInt(store().appKeys.get("6"));
        assertTrue(AppDriver.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_hint_content) != null
                && ("悄悄话" + price + "金币/条，是否偷听？").equals(((TextView) dialog().findViewById(R.id.tv_hint_content)).getText().toString()), 10000));
        clickInDialog(R.id.bt_commint);
        assertTrue(AppDriver.waitFor(() -> toast("购买成功"), 10000));
        assertEquals(100 - price, me.wallet.deposit);
        assertEquals(price, her.wallet.diamond);
    }

    /** C10: a system message from the server is kept, notified, and listed under 系统消息 on the 消息 tab. */
    @Test
    public void systemMessages() throws Exception {
        Store.User me = imLogin();
        MainActivity main = launchTo(MainActivity.class);
        // The notice's message becomes both the notification text and the first row of the system
        // list.
        ChatApi.notice(me.userId, "{\"message\":\"你的认证已通过\",\"type\":\"1\"}");
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // 145: CornerMarkUtils' notification (the notification service keeps its own)
        assertTrue(AppDriver.waitFor(() -> shadowOf(nm).getNotification(145) != null, 10000));
        Notification shown = shadowOf(nm).getNotification(145);
        assertEquals("系统消息", shadowOf(shown).getContentTitle().toString());
        assertEquals("你的认证已通过", shadowOf(shown).getContentText().toString());
        // a notice whose template ends with its value
        ChatApi.notice(me.userId, "{\"message\":\"你的动态有新的评论\",\"type\":\"2\",\"ext\":{\"template\":\"你的动态收到了评论，来自%s\","
                + "\"templateValue\":[\"小红\"],\"templateColors\":[\"#FD388F\"]}}");
        // The second notice replaces notification 145's text with its own message.
        assertTrue(AppDriver.waitFor(() -> "你的动态有新的评论".equals(shadowOf(shadowOf(nm).getNotification(145)).getContentText().toString()), 10000));

        tab(main, TAB_MESSAGE);
        click(main, R.id.ll_system_message);
        SystemMessageActivity list = reach(SystemMessageActivity.class);
        View row = row(list.findViewById(R.id.rcy_system_message), 0);
        assertNotNull(find(row, "你的认证已通过"));
        // The second row shows the template filled in: %s replaced by the first templateValue
        // gives 你的动态收到了评论，来自小红.
        assertNotNull(find(row(list.findViewById(R.id.rcy_system_message), 1), "你的动态收到了评论，来自小红"));
    }

    /** C12: the server's global gift pop shows over the screen; her gift's banner opens the chat with her. */
    @Test
    public void giftPopAndBanner() throws Exception {
        Store.User me = imLogin();
        // Her name is only set in the IM profile, and the banner shows it from there.
        Store.User her = namedInIm("小红");
        MainActivity main = launchTo(MainActivity.class);

        // messageType 2 is the global gift pop; outUser, giftName and giftNum make up the text
        // 小红送出玫瑰*3.
        ChatApi.notice(me.userId, "{\"messageType\":2,\"body\":{\"outUser\":\"小红\",\"giftName\":\"玫瑰\",\"giftNum\":3}}");
        assertTrue(AppDriver.waitFor(() -> inWindows("小红送出玫瑰*3") != null, 10000));

        Map<String, Object> gift = new HashMap<>();
        gift.put("type", "gift");
        gift.put("imageurl", AppDriver.backend.url() + "/miliao/gift/rose.png");
        gift.put("imagename", "玫瑰");
        gift.put("giftnumber", "3");
        gift.put("giftId", "1");
        send(built(her, () -> MessageBuilder.createCustomMessage(me.userId, SessionTypeEnum.P2P, null)), gift);
        View banner = main.findViewById(R.id.ll_message_top);
        // A gift message brings up the top banner on the main screen.
        assertTrue(AppDriver.waitFor(() -> banner.isShown(), 10000));
        assertEquals("小红", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        banner.performClick();
        ChatActivity chat = reach(ChatActivity.class);
        // The banner passes her id to the chat as the userId extra.
        assertEquals(her.userId, chat.getIntent().getStringExtra("userId"));
    }

    /** C12: her gift without a count still gives the banner; with her gift without an image url, the chat with her opens. */
    @Test
    public void giftsWithoutCountOrImage() throws Exception {
        Store.User me = imLogin();
        Store.User her = namedInIm("小红");
        MainActivity main = launchTo(MainActivity.class);

        Map<String, Object> noCount = new HashMap<>();
        noCount.put("type", "gift");
        noCount.put("imageurl", AppDriver.backend.url() + "/miliao/gift/rose.png");
        noCount.put("imagename", "玫瑰");
        noCount.put("giftId", "1");
        send(built(her, () -> MessageBuilder.createCustomMessage(me.userId, SessionTypeEnum.P2P, null)), noCount);
        View banner = main.findViewById(R.id.ll_message_top);
        assertTrue(AppDriver.waitFor(() -> banner.isShown(), 10000));
        // With no giftnumber, the banner text ends at X.
        assertEquals("给你送了 [玫瑰] X", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());

        Map<String, Object> noImage = new HashMap<>();
        noImage.put("type", "gift");
        noImage.put("imagename", "玫瑰");
        noImage.put("giftnumber", "1");
        noImage.put("giftId", "1");
        send(built(her, () -> MessageBuilder.createCustomMessage(me.userId, SessionTypeEnum.P2P, null)), noImage);
        ChatActivity chat = openChat(main, her, me);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getItemCount() == 3, 10000));
        // Three items: the two gifts, then 在吗 from openChat(); the last row shows it, so the gift
        // without an image did not stop the chat.
        assertNotNull(find(row(messages, 2), "在吗"));
    }

    /** A new user whose IM profile carries this name. */
    private static Store.User namedInIm(String name) {
        Store.User user = store().newUser();
        NimUserInfo info = new NimUserInfo();
        // The name is set through update() with the Name field.
        info.update(Collections.singletonMap(UserInfoFieldEnum.Name, name));
        NimCloud.USERS.put(user.userId, info);
        return user;
    }

    /** C12 in the background: a message that comes while the app is hidden gives the message notice and the unread badge. */
    @Test
    public void messageWhileHidden() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        launchTo(MainActivity.class);
        hide();
        textFrom(her, me, "在吗");
        // The unread badge is kept in the badge_number preferences under number.
        assertTrue(AppDriver.waitFor(() -> AppDriver.app().getSharedPreferences("badge_number", 0).getInt("number", 0) == 1, 10000));
        // The message notice is a toast with a custom view, so that view is searched for the text.
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getShownToasts().stream()
                .anyMatch(t -> t.getView() != null && find(t.getView(), "在吗") != null), 5000));
    }

    /** Her first message reaches me; I open it from the 消息 tab. */
    private ChatActivity openChat(MainActivity main, Store.User her, Store.User me) throws Exception {
        // Every chat opened here starts with her 在吗 as its first row.
        textFrom(her, me, "在吗");
        tab(main, TAB_MESSAGE);
        row(main.findViewById(R.id.rcy_message), 0).findViewById(R.id.ll_message_info).performClick();
        ChatActivity chat = reach(ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.rcy_chat);
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0, 10000));
        return chat;
    }

    /** The view with this text in any window shown (a popup window's too), or null. */
    @SuppressWarnings("unchecked")
    private static View inWindows(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // The root views are copied first, so windows added or removed during the search do
            // not disturb the loop.
            for (View root : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
                View v = find(root, text);
                // Only shown matches count, so hidden or closed popups are skipped.
                if (v != null && v.isShown()) {
                    return v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception, so callers need no handling.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user logged in on this install as after an earlier login: the profile that session cached, and the IM login
     * that the app's start makes from the saved session (the test saves it after the application has started).
     */
    private static Store.User imLogin() throws Exception {
        return imLogin(store().newUser());
    }

    /**
     * This overload lets a test set fields such as VIP on the user before the login.
     */
    private static Store.User imLogin(Store.User user) throws Exception {
        return started(user);
    }

    /** A message built on her phone: from her account. */
    private static IMMessage built(Store.User from, Supplier<IMMessage> build) {
        String account = NimCloud.account;
        // The account is swapped for hers while the message is built, so the message comes from
        // her, and it is restored in finally even if building throws.
        NimCloud.account = from.userId;
        try {
            return build.get();
        } finally {
            NimCloud.account = account;
        }
    }

    /** Her message (with the extension her app puts on it, e.g. a paid photo's) sent to me through the IM stand-in. */
    private static void send(IMMessage message, Map<String, Object> extension) {
        // The extension may be null, as it is for plain texts.
        message.setRemoteExtension(extension);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /** A text message that `from` sends to `to` through the IM stand-in, as her own app would. */
    private static void textFrom(Store.User from, Store.User to, String text) {
        send(built(from, () -> MessageBuilder.createTextMessage(to.userId, SessionTypeEnum.P2P, text)), null);
    }
}
