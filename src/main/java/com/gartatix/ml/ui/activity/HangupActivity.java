/*
 * Shows the end-of-call screen: the other party's avatar and name, the call length and the cost in
 * 钻石, all read from intent extras that start writes. The button, the back key and onStop each
 * finish the activity, so the screen never stays in the back stack. The immersion bar is set up in
 * onStart and destroyed in onDestroy.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.ChatSpend;
import com.gartatix.ml.view.CircleImageView;

/**
 * 通话结束
 */
public class HangupActivity extends WCBaseActivity {

    /**
     * Extra keys shared by start and getIntentData; the writer and the reader must use the same
     * key and the same type.
     */
    public static final String USERNAME = "username";
    public static final String IMGURL = "imgUrl";
    public static final String CHATID = "chatId";
    public static final String TIME = "time";
    public static final String PRICE = "price";

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_call_duration)
    TextView tvCallDuration;
    @BindView(R.id.tv_call_money)
    TextView tvCallMoney;
    @BindView(R.id.bt_commit_comment)
    Button btCommitComment;

    private String name, imgUrl;
    /**
     * chatId goes in as a long and price as a double, matching getLongExtra and getDoubleExtra in
     * getIntentData.
     */
    public static void start(Context context, String userName, String imgUrl, long chatId, String time, double price) {
        Intent intent = new Intent(context, HangupActivity.class);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(IMGURL, imgUrl);
        intent.putExtra(CHATID, chatId);
        intent.putExtra(TIME, time);
        intent.putExtra(PRICE, price);
        context.startActivity(intent);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_hangup;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, every view keeps its layout defaults.
        if(intent == null){
            return;
        }
        name = intent.getStringExtra(USERNAME);
        imgUrl = intent.getStringExtra(IMGURL);
        getChatSpend(intent.getLongExtra(CHATID, 0));
        // A missing name shows as empty text rather than "null".
        tvCommentName.setText(name == null?"":name);
        Glide.with(this).load(imgUrl).into(ivUserIcon);
        String time = intent.getStringExtra(TIME);
        StringBuilder builder1 = new StringBuilder(50);
        // For example, a time of "05:12" shows as "通话时长 05:12", and a missing time shows as just
        // "通话时长 ".
        builder1.append("通话时长 ");
        builder1.append(time == null?"":time);
        tvCallDuration.setText(builder1.toString());
        // Defaults to 0 when absent, so the text reads "0.0钻石".
        double price = intent.getDoubleExtra(PRICE, 0);
        StringBuilder builder = new StringBuilder(50);
        // Appending a double keeps its decimal form, so a price of 12 shows as "12.0钻石".
        builder.append(price);
        builder.append("钻石");
        tvCallMoney.setText(builder.toString());
    }

    private void setchatData(ChatSpend bean) {
        if(bean == null){
            return;
        }
        StringBuilder builder = new StringBuilder(50);
        builder.append(bean.getDiamond());
        builder.append("钻石");
        tvCallMoney.setText(builder.toString());
    }

    @Override
    public void initData() {
        getIntentData();
        btCommitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true, without going through the default back
        // handling.
        finish();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop closes the screen as soon as it is hidden, for example when the user
        // switches apps.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // titleBar pads fl_top for the status bar; the setup runs on every start and is released
        // in onDestroy.
        ImmersionBar.with(this).titleBar(R.id.fl_top).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void getChatSpend(long id) {
        if(id == 0){
            return;
        }

    }
}
