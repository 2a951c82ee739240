/*
 * Lets the user edit one profile text, the nickname or the signature, chosen by the "type" extra
 * that start() also uses as the request code. initView() reads the stored UserInfoBean, shows only
 * the matching EditText and fills it. The right topbar button calls submit(), which rejects blank
 * trimmed input and passes the text to submitUserInfo(). On server success the local bean is
 * updated and saved, a new nickname is also pushed to the NIM user service, and the trimmed text
 * goes back to the caller under "editInfo" with RESULT_OK before the screen closes. The field type
 * is the shared state that decides which view is used and which map key is sent.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.MyConfirm2Dialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入编辑
 */
public class EditTextActivity extends BaseActivity {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Mode set in initView(): 3 edits the nickname and 4 the signature; any other value leaves
     * both fields as laid out and makes submit() do nothing.
     */
    private int type = 0;

    /**
     * @param type    3.修改昵称 4.个性签名
     */
    public static void start(Activity context, int type) {
        // The type is also the request code, so the caller's onActivityResult can tell a nickname
        // edit (3) from a signature edit (4).
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent,type);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent with dark icons and ties its area to the topbar view.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initView() {
        layoutTopbarTvRight.setVisibility(View.VISIBLE);
        layoutTopbarTvRight.setText("保存");

        // A missing extra falls back to 3, so the screen opens in nickname mode.
        type = getIntent().getIntExtra("type", 3);
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        if (type == 3) { //修改用户昵称
            etNickname.setVisibility(View.VISIBLE);
            etSignature.setVisibility(View.GONE);
            // A stored nickname that TextUtil.isNull rejects is shown as empty text rather than
            // the raw value.
            etNickname.setText(TextUtil.isNull(userInfoBean.getNickName()) ? "" : userInfoBean.getNickName());
            String s = etNickname.getText().toString().trim();
            etNickname.setSelection(TextUtil.isNull(s) ? 0 : s.length());  // 光标置后，s为在文本框中的内容
            etNickname.setHint("填写昵称");
            layoutTopbarTvTitle.setText("修改昵称");
        } else if (type == 4) { //个性签名
            etNickname.setVisibility(View.GONE);
            etSignature.setVisibility(View.VISIBLE);
            etSignature.setText(TextUtil.isNull(userInfoBean.getSignature()) ? "" : userInfoBean.getSignature());
            String s = etSignature.getText().toString().trim();
            // As with the nickname, the cursor goes to the trimmed length, e.g. 5 for "hello".
            etSignature.setSelection(TextUtil.isNull(s) ? 0 : s.length());
            etSignature.setHint("填写个性签名(最多25个字符)");
            tvMsg.setText("小贴士：个性签名将显示在首页列表,最多25个字符");
            layoutTopbarTvTitle.setText("个性签名");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        // Both left topbar views close without saving; only the right "保存" button submits.
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_right:
                submit();
                break;
            case R.id.layout_topbar_tv_left:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Every exit path, the back controls and a successful save alike, goes through here, so
        // the keyboard is always hidden before the screen closes.
        KeyboardUtils.hideKeyboard(tvMsg);
        super.finish();
    }

    private void submit() {
        // Both fields are read whatever the mode, but only the one matching type is checked and
        // sent.
        String nickname = etNickname.getText().toString().trim();
        String signature = etSignature.getText().toString().trim();
        if (type == 3) {
            // Whitespace-only input trims to empty and is rejected with a toast, so no request is
            // made.
            if (TextUtil.isNull(nickname)) {
                showToast("昵称不能为空");
                return;
            }
            submitUserInfo(nickname);
        } else if (type == 4) {
            if (TextUtil.isNull(signature)) {
                showToast("签名不能为空");
                return;
            }
            submitUserInfo(signature);
        }
    }

    /**
     * 修改用户信息
     */
    public void submitUserInfo(String content) {
        // The loading dialog stays up until onAfter() dismisses it.
        showLoadingDialog("保存中");
        // Exactly one key is put, "nickName" for type 3 or "signature" for type 4; onSuccess
        // checks which key is present to know what to update locally.
        Map<String, String> map = new HashMap<>();
        if (type == 3) {
            map.put("nickName", content); //用户昵称
        } else if (type == 4) {
            map.put("signature", content); //用户个性签名
        }
        // The user id from the stored profile is sent as a string together with the single-field
        // map.
        ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), map, new SimpleCallback() {

            @Override
            public void onSuccess(String result) {
                // The cached profile is changed only after the server accepts the edit, then
                // persisted with save().
                UserInfoBean userInfoBean = UserUtils.getUserInfo();
                if (map.containsKey("nickName")) {
                    userInfoBean.setNickName((String) map.get("nickName")); // 设置用户昵称
                    Map<UserInfoFieldEnum, Object> nameMap = new HashMap<>(1);
                    nameMap.put(UserInfoFieldEnum.Name, map.get("nickName"));
                    // Mirrors the new name to the NIM user service; with a null callback its
                    // outcome is not observed.
                    NIMClient.getService(UserService.class).updateUserInfo(nameMap).setCallback(null);
                } else if (map.containsKey("signature")) {
                    userInfoBean.setSignature((String) map.get("signature")); // 个性签名
                }
                userInfoBean.save();
                Intent data = new Intent();
                // The caller receives the trimmed text under "editInfo".
                data.putExtra("editInfo",content);
                setResult(RESULT_OK,data);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure code 20053 gets a dialog whose "成为VIP" button opens VipCenterActivity;
                // any other code shows the server message as a centered toast.
                if (code == 20053) {
                    new MyConfirm2Dialog(EditTextActivity.this).builder()
                            .setMsg(msg)
                            .setPositive("成为VIP", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VipCenterActivity.start(EditTextActivity.this);
                                }
                            })
                            .setNegative("我知道了", null)
                            .show();
                } else {
                    ToastUtils.showCenterToast(EditTextActivity.this, msg);
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // Closes the loading dialog opened at the start of the request.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 更新Name
     */
    private void updateName(final String name) {
        // Separate nickname-only save through ApiManager.updateNackName. It updates NIM first,
        // then the local bean, and returns the name under "editInfo" the same way as
        // submitUserInfo().
        showLoadingDialog("保存中");
        ApiManager.updateNackName(name, new SimpleCallback() {

            @Override
            public void onSuccess(String result) {
                // 更新NIM服务器上的昵称
                Map<UserInfoFieldEnum, Object> map = new HashMap<>(1);
                map.put(UserInfoFieldEnum.Name, name);
                NIMClient.getService(UserService.class).updateUserInfo(map).setCallback(null);
                //更新本地用户数据
                UserInfoBean info = UserUtils.getUserInfo();
                info.setNickName(name);
                info.save();
                Intent data = new Intent();
                data.putExtra("editInfo",name);
                setResult(RESULT_OK,data);
                finish();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Same failure handling as submitUserInfo: code 20053 opens the VIP dialog, and
                // any other code shows a centered toast.
                if (code == 20053) {
                    new MyConfirm2Dialog(EditTextActivity.this).builder()
                            .setMsg(msg)
                            .setPositive("成为VIP", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VipCenterActivity.start(EditTextActivity.this);
                                }
                            })
                            .setNegative("我知道了", null)
                            .show();
                } else {
                    ToastUtils.showCenterToast(EditTextActivity.this, msg);
                }
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }
        });
    }

}
