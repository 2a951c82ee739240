/*
 * Shows a rating screen after a call: the other user's name and avatar, then the call's duration
 * and spend, fetched after a 3 s delay. Extras written by start are read in getIntentData, which
 * schedules the spend request through the shared handler and runnable fields. At the same time
 * updateLabelList loads selectable labels into a two-column grid. Moving the rating bar to at
 * least 1 shows the labels and the submit button. Submitting sends the whole-number rating and the
 * selected label ids, then closes. The screen also closes whenever it is stopped, and onDestroy
 * cancels a spend fetch that has not run yet.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.ChatSpend;
import com.gartatix.ml.bean.LabelBean;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.ui.adapter.LabelListAdapter;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.view.CircleImageView;
import com.vector.update_app.utils.DrawableUtil;

import java.util.List;

public class CommentImpressionActivity extends WCBaseActivity {

    /**
     * Intent extra keys; start writes all of them, while getIntentData reads back only the user
     * id, name, image URL and chat id.
     */
    public static final String USERNAME = "username";
    public static final String IMGURL = "imgUrl";
    public static final String CHATID = "chatId";
    public static final String SEX = "sex";

    public static final String TIME = "time";
    public static final String MONEY = "money";
    public static final String USERID = "userId";

    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;

    @BindView(R.id.tv_call_duration)
    TextView tvCallDuration;

    @BindView(R.id.tv_call_money)
    TextView tvCallMoney;

    @BindView(R.id.iv_loading)
    ImageView iv_loading;

    @BindView(R.id.label_rlv)
    RecyclerView labelRlv;

    @BindView(R.id.bt_commit_comment)
    Button btCommitComment;

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;

    @BindView(R.id.ll_loading)
    View ll_loading;
    @BindView(R.id.ll_result)
    View ll_result;

    @BindView(R.id.ll_fail)
    View ll_fail;

    @BindView(R.id.tv_start_info)
    View tv_start_info;

    @BindView(R.id.cp_ratingbar)
    RatingBar mRatingBar;

    private LabelListAdapter mLableAdapter;

    /**
     * Read from the intent in getIntentData; while it is null, the submit button closes the screen
     * without sending anything.
     */
    String userId;

    public static void start(Context context, String userId, String strName, String strImgUrl, int sex, long chatID, String time, int money) {
        Intent intent = new Intent(context, CommentImpressionActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, strName);
        intent.putExtra(IMGURL, strImgUrl);
        intent.putExtra(CHATID, chatID);
        intent.putExtra(SEX, sex);
        intent.putExtra(TIME, time);
        intent.putExtra(MONEY, money);
        context.startActivity(intent);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, nothing is shown and no spend fetch is scheduled, so the loading panel
        // stays as laid out.
        if (intent == null) {
            return;
        }

        userId = intent.getStringExtra(USERID);
        String name = intent.getStringExtra(USERNAME);
        String strImgUrl = intent.getStringExtra(IMGURL);
        // A missing chat id reads as 0, which getChatSpend treats as "nothing to fetch".
        long chatID = intent.getLongExtra(CHATID, 0L);

        tvCommentName.setText(name == null ? "" : name);
        Glide.with(this).load(strImgUrl).into(ivUserIcon);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading);
        iv_loading.setAnimation(animation);
        iv_loading.startAnimation(animation);

        // Kept in a field so onDestroy can remove it if the screen is destroyed within the 3000 ms
        // delay.
        runnable = () -> {
            getChatSpend(chatID);
        };
        handler.postDelayed(runnable,3000);

        // Opening that detail screen hides this one, and onStop then finishes it.
        tv_start_info.setOnClickListener(v -> {
            EnergyDetailedActivity.startActivity(CommentImpressionActivity.this,2);
        });

        tvCommentName.setText(name == null ? "" : name);

    }

    /**
     * Created when the activity is constructed on the UI thread, so the delayed fetch and its view
     * updates start on the main looper.
     */
    Runnable runnable;
    Handler handler = new Handler();

    private void getChatSpend(long chatID) {
        // For chat id 0 no request is made, so the loading panel and its spinning animation stay
        // up, because onAfter never runs.
        if (chatID == 0) {
            return;
        }
        // The id goes out as a decimal string, e.g. 1024L becomes "1024".
        ApiManager.getChatSend(chatID + "", new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // Stops the spinner for both outcomes; hiding the loading panel is left to
                // setchatData or onFailed.
                iv_loading.clearAnimation();
            }

            @Override
            public void onSuccess(String result) {
                // Skips binding data into a screen that is already closing, for example after
                // onStop finished it.
                if (isFinishing()) {
                    return;
                }
                // If parsing yields null, setchatData still fills the result panel with zero
                // values.
                ChatSpend mChatSpend = GsonUtil.GsonToBean(result, ChatSpend.class);
                setchatData(mChatSpend);
            }

            @Override
            public void onFailed(int code, String msg) {
                ll_loading.setVisibility(View.GONE);
                ll_fail.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setchatData(ChatSpend chatSpend) {
        // Default values keep the result panel consistent: a duration of "00:00" and a spend of
        // "0".
        if (chatSpend == null) {
            chatSpend = new ChatSpend();
            chatSpend.setCallTime("00:00");
            chatSpend.setSpend("0");
        }

        ll_loading.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);

        StringBuilder mStringBuilder = new StringBuilder(50);
        // The fixed label text is followed by the call time, e.g. a callTime of "05:30" gives the
        // label, a space, then 05:30.
        mStringBuilder.append("通话时长 ").append(chatSpend.getCallTime());
        tvCallDuration.setText(mStringBuilder.toString());
        mStringBuilder = new StringBuilder(50);
        // The spend value comes first and the fixed unit text after it, e.g. "12" gives 12, a
        // space and the unit.
        mStringBuilder.append(chatSpend.getSpend()).append(" 寻币");
        tvCallMoney.setText(mStringBuilder.toString());
    }

    @Override
    public void initData() {
        // The spend fetch scheduled inside getIntentData and the label list request from
        // updateLabelList run independently, and either may finish first.
        getIntentData();
        initSubmitButton();
        updateLabelList();
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            AppLog.printDebug("current rating__" + rating);
            // The rating is a float, so 0 and 0.5 stars hide the labels and the button, and 1 star
            // or more shows them.
            if (rating >= 1) {
                labelRlv.setVisibility(View.VISIBLE);
                btCommitComment.setVisibility(View.VISIBLE);
            } else {
                labelRlv.setVisibility(View.GONE);
                btCommitComment.setVisibility(View.GONE);
            }
        });
    }

    private void initSubmitButton() {
        // A 20 dp corner radius is converted to pixels for both background shapes.
        int radius = DensityUtil.dip2px(20, this);
        int solidColor = getResources().getColor(R.color.colorPrimary);
        int normalColor = getResources().getColor(R.color.gray);
        int textNormalColor = getResources().getColor(R.color.gray_33);
        GradientDrawable enableDrawable = DrawableUtil.getSolidRectDrawable(radius, solidColor);
        GradientDrawable gradientDrawable = DrawableUtil.getSolidRectDrawable(radius, normalColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the enabled entry must come
        // before the empty state set, which matches everything and serves as the disabled look.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
        stateListDrawable.addState(new int[]{}, gradientDrawable);
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},// 可点击
                new int[]{},// 不可点击
        };
        //构建颜色StateList
        int[] lineColor = new int[]{
                textNormalColor,
                Color.WHITE,
        };
        // Each row of states pairs by index with lineColor: enabled uses gray_33 text and any
        // other state uses white.
        ColorStateList colorStateList = new ColorStateList(states, lineColor);
        btCommitComment.setTextColor(colorStateList);
        btCommitComment.setBackground(stateListDrawable);

        // The screen closes right after the request is sent, without waiting for its result.
        btCommitComment.setOnClickListener(v -> {
            if (userId == null) {
                finish();
                return;
            }
            submitHostLabel(userId);
            finish();
        });
    }

    private void submitHostLabel(String userId) {
        // the label list may not have loaded
        if (mLableAdapter == null) {
            return;
        }
        // If the label list failed to load or came back empty, mLableAdapter stays null, so the
        // rating is not submitted either.
        List<LabelBean> items = mLableAdapter.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        StringBuilder labels = new StringBuilder();
        LabelBean label;
        // Selected labels with ids 3, 7 and 12 build "3,7,12,", and the trailing comma is then
        // removed to give "3,7,12".
        for (int i = 0; i < items.size(); i++) {
            label = items.get(i);
            if (label != null && label.isSelected()) {
                labels.append(label.getLabelId()).append(",");
            }
        }
        // With nothing selected, the string stays empty and the rating is still sent with an empty
        // label string.
        if (labels.length() > 0) {
            labels.deleteCharAt(labels.length() - 1);
        }

        // The cast drops any fraction, so 3.5 stars is sent as 3.
        ApiManager.submitLabel(userId, (int) mRatingBar.getRating(), labels.toString());
    }

    private void updateLabelList() {
        ApiManager.getHostLabelList(new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                List<LabelBean> list = GsonUtil.GsonToList(result, LabelBean.class);
                // A null or empty list leaves the grid without an adapter and mLableAdapter null.
                if (list == null || list.size() <= 0) {
                    return;
                }
                labelRlv.setLayoutManager(new GridLayoutManager(CommentImpressionActivity.this, 2));
                mLableAdapter = new LabelListAdapter(CommentImpressionActivity.this, list);
                mLableAdapter.setButton(btCommitComment);
                labelRlv.setAdapter(mLableAdapter);
            }
        });
    }

    @Override
    public int getlayout() {
        return R.layout.activity_commentimpression;
    }

    @Override
    public boolean onKeyBACK(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and reports true to the caller.
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart; the matching destroy call is made in onDestroy.
        ImmersionBar.with(this)
                .titleBar(R.id.fl_top)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means leaving the screen in any way, including to another
        // activity, ends it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Removes the pending spend fetch so it cannot run against a destroyed activity.
        if(runnable!=null){
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

}
