/*
 * Shows one comment with its replies and lets the user post a reply to it. initData reads the
 * comment id passed in by start, then initAdapter wires a CommentSpecificAdapter to the
 * RecyclerView and the pull-to-refresh layout and triggers the first load. The adapter calls back
 * into setViewData with the parent comment, into onToUserMain for avatar taps, and into
 * stopLoading to end the spinners. Sending goes through commintreply, which posts through
 * OkgoRequest and, on a plain success, clears the input and reloads the adapter. userId is written
 * by setViewData and read by the avatar click, so it is null until the first header has arrived.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;
import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.CommentSpecific;
import com.gartatix.ml.bean.ErrorMessage;
import com.gartatix.ml.bean.SendCommentResultBean;
import com.gartatix.ml.bean.UserAuthentication;
import com.gartatix.ml.ui.adapter.CommentSpecificAdapter;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.EmptyView;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.userview.UserSexGradeView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 评论回复详情
 */
public class CommentSpecificActivity extends WCBaseActivity {
    /**
     * Intent extra key that start writes and initData reads back; both must use this same field.
     */
    public static String COMMENTID = "commentId";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_conent)
    TextView tvCommentConent;
    @BindView(R.id.rcy_comment)
    RecyclerView rcyComment;
    @BindView(R.id.user_view)
    UserSexGradeView userView;
    @BindView(R.id.refresh)
    EasyRefreshLayout refresh;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.tv_comment_user)
    TextView tvCommentUser;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.iv_user)
    HeaderView ivUser;
    @BindView(R.id.iv_start1)
    ImageView ivStart1;
    /**
     * Created once in initAdapter; setViewData reads its current row count and the send path
     * reloads it.
     */
    private CommentSpecificAdapter adapter;
    private String commentId;
    /**
     * Set from the parent comment's author in setViewData; opening the author's profile depends on
     * it.
     */
    private String userId;

    /**
     * The comment id is the only extra, and it decides which replies the adapter loads.
     */
    public static void start(Activity activity, String commentId) {
        Intent intent = new Intent(activity, CommentSpecificActivity.class);
        intent.putExtra(COMMENTID, commentId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Must run before initAdapter, which hands commentId to the adapter's constructor.
        commentId = getStringValue(COMMENTID);
        // Only keyCode is checked, so both the down and up events of the enter key are consumed,
        // while every other key passes through.
        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // swallow the enter key so the comment stays on one line
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        // Paging is turned off, so a pull-to-refresh is the only way the list reloads.
        refresh.setLoadMoreModel(LoadModel.NONE);
        rcyComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list; the three overrides are the adapter's hooks back into this
        // screen.
        adapter = new CommentSpecificAdapter(commentId, new ArrayList<>()) {
            @Override
            public void CommentSpecific(CommentSpecific specific) {
                setViewData(specific);
            }

            @Override
            public void onToUserMain(String userId) {
                MyInfoActivity.start(userId, CommentSpecificActivity.this);
            }

            @Override
            public void stopLoading() {
                // Both states are closed because the one hook is used after any load, whichever
                // gesture started it.
                refresh.refreshComplete();
                refresh.loadMoreComplete();
            }
        };
        // Shown in place of rows while the adapter's list is empty.
        adapter.setEmptyView(EmptyView.getInstance().getView(this));
        rcyComment.setAdapter(adapter);
        // Registering the adapter as the refresh listener routes pulls straight to its own loading
        // code.
        refresh.addEasyEvent(adapter);
        // Starts the first load at once instead of waiting for the user to pull.
        adapter.onRefreshing();
    }

    /**
     * Fills the header area from the parent comment and remembers its author for the avatar click.
     */
    public void setViewData(CommentSpecific commentSpecific) {
        userId = String.valueOf(commentSpecific.getFromUserId());
        // The count comes from the rows the adapter holds right now, not from the comment itself;
        // with 12 rows loaded the title reads 共12条回复.
        StringBuilder stringBuilder = new StringBuilder(50).append("共").append(adapter.getData().size()).append("条回复");
        tvCommentTitle.setText(stringBuilder);
        ivUser.setHeader(commentSpecific.getFromUserIcon());
        // Hosts and non-VIP users get level 0, so only a non-host with isVip 1 shows vipLevel:
        // isHost 0, isVip 1, vipLevel 3 gives 3, while isHost 1 gives 0 whatever the VIP fields
        // hold.
        int level = (commentSpecific.getFromUserIsHost() == 1 || commentSpecific.getFromUserIsVip()!=1)?0:commentSpecific.getVipLevel();
        ivUser.setLevel(level);
        // The star badge is visible only for hosts, though its image is set in every case.
        ivStart1.setVisibility(commentSpecific.getFromUserIsHost() == 1 ? View.VISIBLE : View.GONE);
        ivStart1.setImageResource(UserUtils.getStartLevel(commentSpecific.getStar()));
        // Hosts are shown in black; among the rest, VIP users get red_vip and everyone else black.
        if (commentSpecific.getFromUserIsHost() == 1) {
            tvCommentUser.setTextColor(ContextCompat.getColor(CommentSpecificActivity.this, R.color.black));
        } else {
            int color = commentSpecific.getFromUserIsVip() == 1 ? R.color.red_vip : R.color.black;
            tvCommentUser.setTextColor(ContextCompat.getColor(CommentSpecificActivity.this, color));
        }
        // Sex is passed as a flag that is true only for the value 1; the age is turned into text.
        userView.setData(commentSpecific.getFromUserSex() == 1, String.valueOf(commentSpecific.getFromUserAge()), commentSpecific.getFromUserVGrade(), commentSpecific.getFromUserMGrade());
        tvCommentUser.setText(commentSpecific.getFromUserNickName());
        tvCommentConent.setText(commentSpecific.getComment());
        tvTime.setText(commentSpecific.getShowTime());
    }

    @OnClick({R.id.iv_back, R.id.tv_send_comment, R.id.iv_user})
    public void onViewClicked(View view) {
        // One handler serves the three views bound for clicks, told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Hides the keyboard tied to the input before the screen closes.
                hideSoftInputView(etComment);
                finish();
                break;
            case R.id.tv_send_comment:
                commintreply();
                break;
            case R.id.iv_user:
                // userId is still null if no header has been loaded yet.
                MyInfoActivity.start(userId, this);
                break;
        }
    }

    private void commintreply() {
        // Input is trimmed, so whitespace-only text counts as empty: a prompt is shown and nothing
        // is sent.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showInfo("请输入内容");
            return;
        }
        // Blocks a second submit while this request runs; onFinish turns the button back on
        // whether the request succeeded or failed.
        tvSendComment.setEnabled(false);
        OkgoRequest.commintReply(commentId, 0, 0, content, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int codeInt) {

            }

            @Override
            public void onResult(int status, String json) {
                // A non-empty body is read as an error result. Only 4111 (free daily comments used
                // up) and 4114 (daily replies used up) open the top-up dialog; any other code just
                // hides the keyboard and keeps the typed text.
                if (TextUtil.notNull(json)) {
                    SendCommentResultBean bean = GsonUtil.GsonToBean(json, SendCommentResultBean.class);
                    hideSoftInputView(etComment);
                    if (bean.getError() == 4111) {
                        TopUpHintFragment.start(getSupportFragmentManager(), true, "您今天免费评论的次数已经用完，开通VIP可以无限评论");
                    } else if (bean.getError() == 4114) {
                        TopUpHintFragment.start(getSupportFragmentManager(), true, "您今天回复评论的次数已经用完，开通VIP可以无限评论");
                    }
                } else if (status == 200) {
                    etComment.setText("");
                    hideSoftInputView(etComment);
                    if (adapter != null) {
                        adapter.onRefreshing();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either path, re-enabling the send button disabled before the request.
                tvSendComment.setEnabled(true);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftInputView(etComment);
    }

    /**
     * Checks the account first: code 1001 means a phone number must be bound, so the binding
     * screen opens; any other code sends the reply through commintreply.
     */
    public void publish() {
        OkgoRequest.getUserAuthentication(new ResultGsonCallback<UserAuthentication>(UserAuthentication.class) {
            @Override
            public void onResultObject(UserAuthentication bean) {
                if (bean.getCode() == 1001) {//需要绑定手机号
                    // Avoids starting a new screen while this one is already closing.
                    if (isFinishing()) return;
                    BindingPhoneActivity.start(CommentSpecificActivity.this, false);
                } else {
                    commintreply();
                }
            }

            @Override
            public void onFail(Response<String> response) {
                // The error body is parsed by hand; a body that cannot be parsed stops here and
                // neither opens binding nor sends.
                ErrorMessage bean = null;
                String content = response.body();
                try {
                    bean = new Gson().fromJson(content, ErrorMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) return;
                // Here the error is compared as the string "1001", while the success path compares
                // an int code.
                if ("1001".equals(bean.getError())) {
                    BindingPhoneActivity.start(CommentSpecificActivity.this, false);
                } else {
                    commintreply();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click handler; code that touches those views has to
        // run after this call.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getlayout() {
        // The layout must contain every id bound in this class, or binding fails.
        return R.layout.activity_comment_specific;
    }
}
