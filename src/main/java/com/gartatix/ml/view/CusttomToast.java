/*
 * Builds custom-view toasts shown at the top of the screen for incoming messages: one for
 * audio/video call notices and one for a text message from a recent contact. Both static builders
 * share mToast. Each cancels the toast held there, replaces it with a new Toast on the application
 * context, inflates its layout, fills in the fields, wires a click that opens ChatActivity for the
 * sender, and returns the toast without showing it, so the caller must call show().
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.ChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class CusttomToast extends Toast {
    /**
     * Shared by both builders; holds the most recently built toast so the next call can cancel it
     * before replacing it.
     */
    private static Toast mToast;//声明Toast静态对象

    public CusttomToast(Context context) {
        super(context);
    }

    /**
     * 音视频消息通知
     *
     * @param userId 点击后进入聊天的用户id
     * @param text   消息内容
     * @param time   时间
     * @return
     */
    public static Toast AVMessage(String userId, CharSequence text, String time) {
        final Context context = MyApplication.getContext();

        // Both branches end with a brand-new Toast, so a toast whose view was already set is never
        // reconfigured; the cancel only hides one that may still be on screen.
        if (mToast == null) {//判断Toast是否为空
            mToast = new Toast(context);//如果为空，重新获取
        } else {
            mToast.cancel();//否则，关闭上一次Toast对话框
            mToast = new Toast(context);//重新获取新的Toast对话框
        }

        // Screen width in pixels from the window manager's default display, used only to size the
        // top strip.
        int screenWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth();

        View view = View.inflate(context, R.layout.toast_av_message, null);

        //顶部textview宽度设为屏幕宽度
        TextView tvTop = (TextView) view.findViewById(R.id.tv_message_top);
        // A strip as wide as the screen and 1 pixel high, e.g. 1080x1 on a 1080-pixel-wide screen,
        // so the toast layout is at least as wide as the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 1);
        tvTop.setLayoutParams(layoutParams);

        //设置消息内容
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message_content);
        tvMessage.setText(text);
        //设置时间
        TextView tv_time = (TextView) view.findViewById(R.id.tv_avMessage_time);
        tv_time.setText(time);
        Button btn = (Button) view.findViewById(R.id.bt_message_av);
        // userId is captured by the listener, so the chat opened is always the one passed to this
        // call.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.start(v.getContext(), userId);
            }
        });
        mToast.setView(view);//设置要显示的view视图
        mToast.setGravity(Gravity.TOP, 0, 0);//设置显示位置
        mToast.setDuration(Toast.LENGTH_LONG);//设置显示时间
        // Not shown here; the caller decides when to call show().
        return mToast;
    }

    /**
     * 消息通知
     *
     * @param recentContact 最近联系人
     * @return
     */
    public static Toast TextMessage(final RecentContact recentContact) {
        Context context = MyApplication.getContext();

        if (mToast == null) {//判断Toast是否为空
            mToast = new Toast(context);//如果为空，重新获取
        } else {
            mToast.cancel();//否则，关闭上一次Toast对话框
            mToast = new Toast(context);//重新获取新的Toast对话框
        }

        int screenWidth = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth();

        View view = View.inflate(context, R.layout.toast_text_message, null);

        //顶部textview宽度设为屏幕宽度
        TextView tvTop = (TextView) view.findViewById(R.id.tv_message_top);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 1);
        tvTop.setLayoutParams(layoutParams);

        //设置消息内容
        final String userId = recentContact.getContactId();
        String content = recentContact.getContent();
        String formNick = recentContact.getFromNick();
        // Looks up the sender's profile by contact id; when no profile is found the avatar url
        // stays null.
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(userId);

        //头像
        ImageView iv = (ImageView) view.findViewById(R.id.iv_message_icon);
        String userIcon = userInfo == null ? null : userInfo.getAvatar();
        Glide.with(context).load(userIcon).into(iv);
        //消息
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message_content);
        // A null content or nickname is shown as empty text rather than passed to setText.
        tvMessage.setText(content == null ? "" : content);

        //昵称
        TextView tvName = (TextView) view.findViewById(R.id.tv_message_name);
        tvName.setText(formNick == null ? "" : formNick);

        View ll_av = view.findViewById(R.id.ll_toast_av);
        // The container is enabled and given focus before its click listener is attached; a tap
        // first shows a short "onClick" toast, then opens the chat with the contact id.
        ll_av.setEnabled(true);
        ll_av.requestFocus();
        ll_av.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "onClick", Toast.LENGTH_SHORT).show();
                ChatActivity.start(v.getContext(), userId);
            }
        });

        mToast.setView(view);//设置要显示的view视图
        mToast.setGravity(Gravity.TOP, 0, 0);//设置显示位置
        mToast.setDuration(Toast.LENGTH_LONG);//设置显示时间
        return mToast;
    }
}
