package com.gartatix.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.ui.activity.ChatActivity;
import com.gartatix.ml.ui.activity.MainActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Store;

/** Chat jobs C1–C10, C12, driven through the app's own screens against the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class ChatTest extends JobTest {

    /** C1: the 消息 tab lists the conversation with the other user's name, last message and unread count; delete it. */
    @Test
    public void conversationList() throws Exception {
        Store.User me = imLogin();
        Store.User her = store().newUser();
        her.nickName = "小红";
        MainActivity main = launchTo(MainActivity.class);
        textFrom(her, me, "你好呀");
        tab(main, TAB_MESSAGE);
        RecyclerView list = main.findViewById(R.id.rcy_message);
        View row = row(list, 0);
        TextView name = row.findViewById(R.id.tv_user_name);
        assertTrue(AppDriver.waitFor(() -> "小红".equals(name.getText().toString()), 10000));
        assertEquals("你好呀", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_unread_count)).getText().toString());

        row.findViewById(R.id.tv_message_delete).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 0, 5000));
        assertFalse(NimCloud.recents(me.userId).containsKey(her.userId));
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
        List<IMMessage> hers = NimCloud.conversation(her.userId, me.userId);
        assertTrue(AppDriver.waitFor(() -> hers.size() == 2, 10000));
        assertEquals("在的", hers.get(1).getContent());
        assertTrue(NimCloud.conversation(her.userId, me.userId).get(0).isRemoteRead());
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    /**
     * A user logged in on this install as after an earlier login: the profile that session cached, and the IM login
     * that the app's start makes from the saved session (the test saves it after the application has started).
     */
    private static Store.User imLogin() throws Exception {
        Store.User user = savedLogin();
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.userId, (String) SPUtils.getParam(SPUtils.TOKEN, "")));
        UserUtils.updateUserInfo(null);
        assertTrue(AppDriver.waitFor(() -> user.userId.equals(UserUtils.getUserInfo().getUserId()), 10000));
        return user;
    }

    /** A text message that `from` sends to `to` through the IM stand-in, as her own app would. */
    private static void textFrom(Store.User from, Store.User to, String text) {
        String account = NimCloud.account;
        NimCloud.account = from.userId;
        IMMessage m = MessageBuilder.createTextMessage(to.userId, SessionTypeEnum.P2P, text);
        NimCloud.account = account;
        NIMClient.getService(MsgService.class).sendMessage(m, false);
    }
}
